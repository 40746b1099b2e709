/*
 * Ties a presenter to the activity's visible span: it is created in onCreate, attached in onStart
 * and detached in onStop.
 */
package com.dorratro.sandbox.sandbox.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class MvpActivity<V : MvpView> : AppCompatActivity(), MvpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter()
    }

    override fun onStart() {
        super.onStart()
        // The unchecked cast needs the subclass to implement V itself.
        getPresenter().attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        getPresenter().detachView()
    }

    protected abstract fun createPresenter()

    protected abstract fun getPresenter(): PresenterContract<V>
}
