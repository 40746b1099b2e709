// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no reachable
// registry serves. No ad network here: loading an ad makes it loaded at once, showing one logs it.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import android.view.View

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = AdSize(320, 50)
    }
}

class AdView(context: Context) : View(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null

    // A banner is as high as its size says, not as high as the space it is given.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = ((adSize?.height ?: 0) * resources.displayMetrics.density).toInt()
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    fun loadAd(request: AdRequest) {
        Log.i("AdView", "Banner loaded: $adUnitId")
    }

    fun destroy() {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    /**
     * Loaded at once, with onAdLoaded called before returning; Google Mobile Ads loads
     * asynchronously and calls back later.
     */
    fun loadAd(request: AdRequest) {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    fun show() {
        // Only logs; unlike the real ad, nothing is displayed and onAdClosed never fires.
        Log.i("InterstitialAd", "Interstitial shown: $adUnitId")
    }
}
