/*
 * Shows ColoringItems as square image cells in a RecyclerView. addAll swaps the whole list and
 * rebinds it. A click reports the holder's current adapter position to the listener.
 */
package com.dorratro.sandbox.sandbox.ui.myworks.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import com.dorratro.sandbox.sandbox.bitmap.DimensUtils
import com.dorratro.sandbox.sandbox.ui.myworks.ColoringItem

/**
 * The category grid: each cell a square image, a Placeholder an empty cell.
 */
class ColoringsAdapter(private val listener: Listener, private val context: Context) : RecyclerView.Adapter<ColoringsAdapter.Holder>() {

    val items = mutableListOf<ColoringItem>()

    interface Listener {
        fun onItemClick(position: Int)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * Replaces the shown list, so a new start of the fragment shows no doubled items.
     */
    fun addAll(list: List<ColoringItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = object : ImageView(this@ColoringsAdapter.context) {
            // Height is measured with the width spec, so each cell is as tall as it is wide.
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // 4 dp of padding on each side, e.g. 8 px at density 2.
        val padding = DimensUtils.dpToPx(context, 4f).toInt()
        image.setPadding(padding, padding, padding, padding)
        val holder = Holder(image)
        // The position is read at click time rather than captured at creation, because recycling
        // rebinds this holder to other items.
        image.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Null is set explicitly so a recycled holder does not keep the last item's image.
        holder.image.setImageDrawable(if (item is ColoringItem.ColoringItemVo) item.drawable else null)
    }

    override fun getItemCount(): Int = items.size
}
