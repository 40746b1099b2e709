/*
 * An entry is either a named drawable with a percent value, or a Placeholder carrying no data.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import android.graphics.drawable.Drawable

sealed class ColoringItem {
    data class ColoringItemVo(
            var name: String,
            var drawable: Drawable,
            var percent: Int
    ) : ColoringItem()

    class Placeholder : ColoringItem()
}
