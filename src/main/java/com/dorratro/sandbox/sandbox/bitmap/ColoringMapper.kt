/*
 * Turns Coloring records into list items that hold a name, a preview drawable and a count of
 * painted pixels. The preview starts from a grayscale copy of the coloring's bitmap. Every nonzero
 * entry in the coloring's array then overwrites the pixel at the same column and row with its
 * color.
 */
package com.dorratro.sandbox.sandbox.bitmap

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.dorratro.sandbox.sandbox.ColoringApplication
import com.dorratro.sandbox.sandbox.GrayscaleDrawable
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import com.dorratro.sandbox.sandbox.ui.myworks.ColoringItem

class ColoringMapper(private val application: ColoringApplication) {

    fun mapColoring(coloring: Coloring): ColoringItem.ColoringItemVo {
        return ColoringItem.ColoringItemVo(coloring.name,
                buildColoredDrawable(coloring),
                countColoredPixels(coloring))
    }

    fun mapColorings(collection: Collection<Coloring>): Collection<ColoringItem> {
        var result = ArrayList<ColoringItem>(collection.size)
        for (coloring in collection) {
            result.add(mapColoring(coloring))
        }
        return result
    }

    /**
     * Counts the nonzero entries, so the array [[0,5],[7,0]] gives 2 and a null array gives 0.
     */
    private fun countColoredPixels(coloring: Coloring): Int {
        var result = 0
        val array = coloring.array
        if (array != null) {
            for (stroke in array) {
                for (pixel in stroke) {
                    if (pixel != 0) {
                        result++
                    }
                }
            }
        }
        return result
    }

    private fun buildColoredDrawable(coloring: Coloring): Drawable {
        // Expects the drawable to be a BitmapDrawable; the cast throws otherwise.
        val coloringDrawable = coloring.drawable as BitmapDrawable
        val coloredBitmap = BitmapColorizer.grayscale(coloringDrawable.bitmap)
        val arrayToBuild = coloring.array
        if (arrayToBuild != null) {
            for (x in arrayToBuild.indices) {
                for (y in arrayToBuild[x].indices) {
                    // Zero means unpainted, so those pixels keep their grayscale value; the outer
                    // index is used as the x column.
                    if (arrayToBuild[x][y] != 0) {
                        coloredBitmap.setPixel(x, y, arrayToBuild[x][y])
                    }
                }
            }
        }
        val nonScaledDrawable = BitmapDrawable(application.resources, coloredBitmap)
        return GrayscaleDrawable(nonScaledDrawable)

    }
}
