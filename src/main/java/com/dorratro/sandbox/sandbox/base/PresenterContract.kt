/*
 * A presenter receives its view through attachView and releases it through detachView.
 */
package com.dorratro.sandbox.sandbox.base

interface PresenterContract<V : MvpView> {
    fun attachView(view: V)
    fun detachView()
}
