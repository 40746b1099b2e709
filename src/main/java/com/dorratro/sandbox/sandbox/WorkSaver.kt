/*
 * Runs a repository save on the io scheduler and calls back on the main thread.
 */
package com.dorratro.sandbox.sandbox

import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Saves a coloring's progress off the main thread, then runs `then` on the main thread.
 */
class WorkSaver(private val repository: ColoringRepository) {
    fun save(coloring: Coloring, then: () -> Unit = {}) {
        // On failure the stack trace is printed and then is never called.
        repository.saveColoringAsync(coloring)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ then() }, { it.printStackTrace() })
    }
}
