/*
 * Pairs the finish screen's view and presenter: the presenter receives user actions and a load
 * request, and answers through the view methods, keeping UI code out of the presenter.
 */
package com.dorratro.sandbox.sandbox.ui.finish

import com.dorratro.sandbox.sandbox.base.MvpView
import com.dorratro.sandbox.sandbox.base.PresenterContract
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring

interface FinishContract {
    interface View : MvpView {
        fun showColoring(coloring: Coloring)
        fun purchaseNoAds(sku: String)
        fun shareColoring(coloring: Coloring)
        fun navigateToMyWorks()
    }

    interface Presenter : PresenterContract<View> {
        fun loadColoring(name: String, category: String)
        fun openMenu()
        fun onShareClicked()
        fun onRemoveAdsClicked()
    }
}
