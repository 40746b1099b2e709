/*
 * Loads a category's colorings, keeps the raw list for tap handling, and sends mapped items to the
 * attached view. Results and tap outcomes are both dropped when no view is attached.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import com.dorratro.sandbox.sandbox.base.MvpPresenter
import com.dorratro.sandbox.sandbox.bitmap.ColoringMapper
import com.dorratro.sandbox.sandbox.bitmap.applySchedulers
import rx.lang.kotlin.subscribeBy

class WorksPresenter(private val model: MyWorksContract.Model, private val mapper: ColoringMapper) : MvpPresenter<MyWorksContract.View>(), MyWorksContract.Presenter {
    private lateinit var category: String
    /**
     * Set only in the success callback, so handleColoring must not run before a load has
     * succeeded.
     */
    private lateinit var colorings: List<Coloring>

    override fun selectCategory(category: String) {
        this.category = category
        loadColorings(category)
    }

    private fun loadColorings(category: String) {
        model.loadColorings(category).applySchedulers().subscribeBy(
                {
                    // The raw list is kept because taps arrive as view items and must be matched
                    // back by name to reach the array.
                    colorings = it
                    val data = mapper.mapColorings(it).toList()
                    view?.showColorings(data)
                },
                {
                    // On error the view receives nothing and colorings keeps its previous value,
                    // if it has one.
                    it.printStackTrace()
                }
        )
    }

    override fun handleColoring(coloring: ColoringItem) {
        when (coloring) {
            is ColoringItem.Placeholder -> {
            }
            is ColoringItem.ColoringItemVo -> handleColoringVo(coloring)
        }
    }

    private fun handleColoringVo(coloringItemVo: ColoringItem.ColoringItemVo) {
        // Matches by name and takes the first hit; an unmatched name does nothing. For example, a
        // coloring with a non-null array opens with hasProcess true.
        val coloring = colorings.firstOrNull {
            it.name == coloringItemVo.name
        }
        coloring?.let {
            // Colorings named with the "vip" prefix are not opened directly
            if (coloring.name.startsWith("vip")) {
                view?.showVipRequired()
            } else {
                view?.openColoring(it.name, category, coloring.array != null)
            }
        }

    }

}
