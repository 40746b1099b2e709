/*
 * Pairs a coloring name with an optional array of int rows.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

data class ProcessColoring (
        var name: String,
        var array: Array<IntArray>?
)
