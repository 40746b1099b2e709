/*
 * Defines the view, presenter and model roles for the category screen. The model loads Coloring
 * lists as Observables, and the presenter turns them into ColoringItem lists for the view and
 * answers taps.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import com.dorratro.sandbox.sandbox.base.mvp.AdAwareActivity
import com.dorratro.sandbox.sandbox.base.PresenterContract
import rx.Observable

interface MyWorksContract {
    interface View : AdAwareActivity{
        fun showColorings(colorings: List<ColoringItem>)
        /**
         * hasProcess is true when the chosen coloring's array is not null.
         */
        fun openColoring(name: String, category: String, hasProcess: Boolean)
        fun showVipRequired()
    }

    interface Presenter : PresenterContract<View> {
        fun selectCategory(category: String)
        fun handleColoring(coloring: ColoringItem)
    }

    interface Model {
        fun loadColorings(category: String): Observable<List<Coloring>>
    }
}
