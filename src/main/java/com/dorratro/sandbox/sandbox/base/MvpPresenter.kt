/*
 * Holds the attached view, which is null outside attach/detach, so callers use safe calls.
 */
package com.dorratro.sandbox.sandbox.base

abstract class MvpPresenter<V : MvpView> : PresenterContract<V> {

    var view: V? = null
        private set

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
