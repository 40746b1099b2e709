/*
 * Sets up the app process: it enables AppCompat vector resources, starts Crashlytics through
 * Fabric, and builds the shared repository, mapper, preferences and in-app handler held in
 * lateinit fields. An interstitial ad is created only when no subscription exists at startup.
 * Lifecycle callbacks initialize the in-app handler on the first created AdAwareActivity and
 * forward each start of such an activity to it.
 */
package com.dorratro.sandbox.sandbox

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.a.a.b
import com.dorratro.sandbox.sandbox.base.mvp.AdAwareActivity
import com.dorratro.sandbox.sandbox.bitmap.ActivityLifecycleAdapter
import com.dorratro.sandbox.sandbox.bitmap.ColoringMapper
import com.dorratro.sandbox.sandbox.feature.inapp.InAppHandler
import com.dorratro.sandbox.sandbox.ui.subscriptions.Preferences
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import io.fabric.sdk.android.Fabric
import sandbox.pixart6.colorbynumber.coloringbox.R

class ColoringApplication : Application() {

  lateinit var repository: ColoringRepository
  lateinit var mapper: ColoringMapper
  lateinit var prefs: Preferences
  lateinit var inappHandler: InAppHandler

  /**
   * Stays null when a subscription existed at launch.
   */
  var interstitialAd: InterstitialAd? = null


  override fun onCreate() {
    super.onCreate()

    android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

    Fabric.with(this, Crashlytics())

    repository = ColoringRepository(this)
    mapper = ColoringMapper(this)
    prefs = Preferences(this)

    // Runs before createInterstitialAd, which reads the launch count to decide whether the ad is
    // shown.
    prefs.registerLaunch()

    inappHandler = InAppHandler(prefs)

    if (!prefs.hasSubscription()) {
      interstitialAd = createInterstitialAd()
    }

    showRateDialog()
    registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // isInitialized stops initialize from running again when later AdAwareActivity instances
        // are created.
        if (activity is AdAwareActivity && !inappHandler.isInitialized()) {
          inappHandler.initialize(activity)
        }
      }

      override fun onActivityStarted(activity: Activity) {
        if (activity is AdAwareActivity) {
          inappHandler.onActivityStarted(activity)
        }
      }
    })

  }

  private fun createInterstitialAd(): InterstitialAd {
    val ad = InterstitialAd(this)
    val adRequest = AdRequest.Builder().build()

    // Show the ad on every other launch only
    var show = prefs.getLaunchCount() % 2 == 0

    ad.run {
      adUnitId = getString(R.string.admob_inter_id)

      adListener = object : AdListener() {

        override fun onAdLoaded() {
          // Checked again on every load, so a subscription recorded after startup also suppresses
          // the ad.
          if (prefs.hasSubscription()) {
            show = false
          }

          // Ensure that we won't show an ad again
          if (show) {
            show = false
            ad.show()
          }
        }

        override fun onAdClosed() {
          super.onAdClosed()
          // Reloading after close keeps an ad loaded, but show is already false by then, so the
          // listener shows at most one ad per process.
          ad.loadAd(adRequest)
        }
      }
      loadAd(adRequest)
    }

    return ad
  }

  private fun showRateDialog() {
    val config = b.b(2, 3)
    config.a(R.string.rta_dialog_title)
    config.b(R.string.rta_dialog_message)
    config.c(R.string.rta_dialog_ok)
    config.d(R.string.rta_dialog_no)
    config.e(R.string.rta_dialog_cancel)
    b.a(config)
  }
}
