/*
 * Wraps a drawable and forwards drawing, alpha, colour filter, opacity and intrinsic size to it.
 * Its bitmap filtering is turned off once, at construction.
 */
package com.dorratro.sandbox.sandbox

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

/**
 * Draws the wrapped drawable stretched to these bounds without bitmap filtering, so pixel art
 * stays sharp. Colours are left as they are.
 */
class GrayscaleDrawable(private val drawable: Drawable) : Drawable() {

    init {
        drawable.setFilterBitmap(false)
    }

    override fun draw(canvas: Canvas) {
        // Copied on every draw, so the wrapped drawable follows any later change to these bounds.
        drawable.bounds = bounds
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = drawable.opacity

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight
}
