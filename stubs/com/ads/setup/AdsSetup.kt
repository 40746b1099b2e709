// Stand-in for the outside ads setup library (com.ads.setup), which no reachable registry serves.
package com.ads.setup

import android.app.Activity
import android.util.Log

object AdsSetup {
    fun initialize(activity: Activity) {
        Log.i("AdsSetup", "initialize ${activity.javaClass.simpleName}")
    }

    fun start(activity: Activity) {
        Log.i("AdsSetup", "start ${activity.javaClass.simpleName}")
    }
}
