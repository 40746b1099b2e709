/*
 * Keeps an activity full screen: setup sets the flags, and onWindowFocus reapplies them whenever
 * focus returns.
 */
package com.dorratro.sandbox.sandbox.bitmap

import android.app.Activity
import android.view.View

/**
 * Hides the system bars in sticky immersive mode.
 */
object ImmersiveModeHelper {
    fun setup(activity: Activity) {
        // The LAYOUT flags lay the content out as if the bars were absent, so it does not shift
        // when they reappear.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * The system shows the bars again when the window loses focus, so they are hidden again when
     * it gains it.
     */
    fun onWindowFocus(activity: Activity, hasFocus: Boolean) {
        if (hasFocus) setup(activity)
    }
}
