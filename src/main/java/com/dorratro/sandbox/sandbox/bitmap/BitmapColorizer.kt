/*
 * Builds recoloured copies of a bitmap pixel by pixel and never touches the input. grayscale
 * weights red, green and blue by luminance, and colorize lightens that gray further.
 */
package com.dorratro.sandbox.sandbox.bitmap

import android.graphics.Bitmap
import android.graphics.Color

object BitmapColorizer {
    /**
     * A new mutable ARGB_8888 copy in luminance gray. Each pixel keeps its alpha, so transparent
     * pixels stay transparent.
     */
    fun grayscale(bitmap: Bitmap): Bitmap = mapPixels(bitmap) { c ->
        val l = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)).toInt()
        Color.argb(Color.alpha(c), l, l, l)
    }

    /**
     * The gray copy lightened to a third of its darkness, so numbers drawn on it stay readable.
     */
    fun colorize(bitmap: Bitmap): Bitmap = mapPixels(grayscale(bitmap)) { c ->
        val l = 255 - (255 - Color.red(c)) / 3
        Color.argb(Color.alpha(c), l, l, l)
    }

    private fun mapPixels(bitmap: Bitmap, f: (Int) -> Int): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(result.width * result.height)
        result.getPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        for (i in pixels.indices) pixels[i] = f(pixels[i])
        result.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return result
    }
}
