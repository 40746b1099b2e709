/*
 * Holds a coloring's name, category, drawable and an optional two-level int array.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import android.graphics.drawable.Drawable

data class Coloring(
        val name: String,
        val category: String,
        var drawable: Drawable,
        var array: Array<IntArray>?
)
