/*
 * Owns the app's InAppManager, which initialize creates; until then purchases fail at once and the
 * other calls do nothing.
 */
package com.dorratro.sandbox.sandbox.feature.inapp

import android.app.Activity
import android.content.Intent
import com.dorratro.inapplibrary.IaProduct
import com.dorratro.inapplibrary.InAppManager
import com.dorratro.sandbox.sandbox.bitmap.KeyParts
import com.dorratro.sandbox.sandbox.ui.subscriptions.Preferences

/**
 * Joins the app to its in-app library. The no-ads flag and the subscription in prefs are only
 * refreshed from what the connected store reports as owned.
 */
class InAppHandler(private val prefs: Preferences) {

    private var manager: InAppManager? = null

    fun isInitialized() = manager != null

    fun initialize(activity: Activity) {
        manager = InAppManager(activity.applicationContext, KeyParts.getPart())
    }

    fun onActivityStarted(activity: Activity) {
        // Nothing is refreshed before the store connection is up, and owned purchases are reloaded
        // first so the checks below read fresh data.
        val processor = manager?.processor ?: return
        if (processor.isInitialized) {
            processor.loadOwnedPurchasesFromGoogle()
            prefs.isNoAdsPurchased = processor.isPurchased("inapp.noads")
            // True when any subscription at all is owned.
            prefs.setSubscription(processor.listOwnedSubscriptions().isNotEmpty())
        }
    }

    fun purchase(activity: Activity, product: IaProduct, source: String, listener: InAppManager.PurchaseListener) {
        // InAppManager.purchase returns Unit, so the elvis branch runs only when manager is null.
        manager?.purchase(activity, product, source, listener)
                ?: listener.onPurchaseError(product, IllegalStateException("In-app library not initialized"))
    }

    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded so the processor can finish a purchase flow and call InAppManager back.
        manager?.processor?.handleActivityResult(requestCode, resultCode, data)
    }
}
