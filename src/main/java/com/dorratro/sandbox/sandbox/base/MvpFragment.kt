/*
 * Base fragment that ties a presenter's view reference to the visible lifecycle: views are set up
 * once the activity exists, and the presenter holds this fragment only between onStart and onStop.
 */
package com.dorratro.sandbox.sandbox.base

import android.os.Bundle
import android.support.v4.app.Fragment

abstract class MvpFragment<V : MvpView> : Fragment(), MvpView {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        getPresenter().attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        getPresenter().detachView()
    }

    protected abstract fun initViews()

    protected abstract fun getPresenter(): PresenterContract<V>

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
