/*
 * Loads the named coloring, remembers it, and routes button actions back to the view. Each view
 * call is skipped while no view is attached.
 */
package com.dorratro.sandbox.sandbox.ui.finish

import com.dorratro.sandbox.sandbox.ColoringRepository
import com.dorratro.sandbox.sandbox.base.MvpPresenter
import com.dorratro.sandbox.sandbox.bitmap.applySchedulers
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import rx.lang.kotlin.subscribeBy

class FinishPresenter(private val coloringsRepository: ColoringRepository) : MvpPresenter<FinishContract.View>(), FinishContract.Presenter {

    /**
     * Stays null until loading succeeds, so sharing before then does nothing.
     */
    private var selectedColoring: Coloring? = null


    fun setSelectedColoring(coloring: Coloring?) {
        this.selectedColoring = coloring
    }


    override fun loadColoring(name: String, category: String) {
        // Runs on the schedulers from applySchedulers; errors are only printed, so showColoring is
        // never called and the screen gets no image.
        coloringsRepository.loadColoring(name, category, false).applySchedulers().subscribeBy({
            setSelectedColoring(it)
            view?.showColoring(it)
        }, { it.printStackTrace() })
    }

    override fun openMenu() {
        view?.navigateToMyWorks()
    }

    override fun onShareClicked() {
        val coloring = selectedColoring
        if (coloring != null) {
            view?.shareColoring(coloring)
        }
    }

    override fun onRemoveAdsClicked() {
        // Always requests the same product id.
        view?.purchaseNoAds("inapp.noads")
    }
}
