/*
 * Binds the palette as numbered colour swatches and owns the selection. A click or selectColor
 * marks a position as selected and adds its colour to colors. Every row is then rebound so the
 * borders move, and only after that is colorSelectListener told.
 */
package com.dorratro.sandbox.sandbox.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorratro.sandbox.sandbox.bitmap.DimensUtils
import sandbox.pixart6.colorbynumber.coloringbox.R

/**
 * Position k holds the colour numbered k; position 0 is TRANSPARENT, the eraser. The selected
 * entry has a thick dark border, the colours chosen before (`colors`) a thin gray one.
 */
class ColorsAdapter(private val palette: MutableList<Int>) : RecyclerView.Adapter<ColorsAdapter.Holder>() {

    interface ColorSelectListener {
        fun onColorSelected(color: Int)
    }

    var colorSelectListener: ColorSelectListener? = null
    /** The palette colours the player has chosen. */
    val colors = mutableSetOf<Int>()
    /**
     * -1 while nothing is selected, so no row gets the thick border.
     */
    private var selected = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.tv_color_number)
        val eraser: ImageView = view.findViewById(R.id.iv_color_eraser)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false))

    override fun getItemCount() = palette.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = palette[position]
        val dp = DimensUtils.dpToPx(holder.itemView.context, 1f)
        holder.itemView.background = when {
            // The selection wins over an earlier choice, and colours never chosen get no border at
            // all.
            position == selected -> GradientDrawable().apply { setStroke((3 * dp).toInt(), Color.BLACK) }
            color in colors -> GradientDrawable().apply { setStroke(dp.toInt(), Color.GRAY) }
            else -> null
        }
        holder.number.setBackgroundColor(color)
        holder.number.text = if (position == 0) "" else position.toString()
        // Dark numbers on light colours, white ones on dark colours.
        val light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000
        // The weights add to 1000, so 128000 is about half of the 255000 maximum. Pure red gives
        // 76245 and takes white text; yellow gives 225930 and takes black.
        holder.number.setTextColor(if (light) Color.BLACK else Color.WHITE)
        holder.eraser.visibility = if (position == 0) View.VISIBLE else View.GONE
        // adapterPosition is read at click time, since the holder may be rebound to another row.
        holder.itemView.setOnClickListener { select(holder.adapterPosition) }
    }

    fun selectColor(color: Int) {
        // The first matching entry is selected, and a colour not in the palette is ignored.
        val position = palette.indexOf(color)
        if (position >= 0) select(position)
    }

    private fun select(position: Int) {
        selected = position
        colors.add(palette[position])
        // Everything is rebound, because both the old and the new selected rows change their
        // borders.
        notifyDataSetChanged()
        colorSelectListener?.onColorSelected(palette[position])
    }
}
