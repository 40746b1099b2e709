/*
 * Appends one (x, y, previous colour) triple per painted cell, and the list only grows.
 */
package com.dorratro.sandbox.sandbox.history

/**
 * Keeps each painted cell's previous colour, in painting order.
 */
class PixelState {
    private val steps = mutableListOf<Triple<Int, Int, Int>>()

    fun record(x: Int, y: Int, oldColor: Int) {
        steps.add(Triple(x, y, oldColor))
    }
}
