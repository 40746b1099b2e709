/*
 * Wraps BillingProcessor for one purchase at a time. purchase stores the product and its listener
 * as pending. The store's callbacks, onProductPurchased or onBillingError, take that pair, clear
 * it and report to the listener. A purchase that cannot start is routed through onBillingError, so
 * every failure reaches the listener the same way. A second purchase before the first ends
 * replaces the pending pair.
 */
package com.dorratro.inapplibrary

import android.app.Activity
import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

/**
 * Talks to the store through BillingProcessor, which connects on construction and checks each
 * purchase's signature against licenseKey before reporting it as purchased.
 */
class InAppManager(context: Context, licenseKey: String) : BillingProcessor.IBillingHandler {

    abstract class PurchaseListener {
        abstract fun onPurchased(product: IaProduct)
        abstract fun onPurchaseError(product: IaProduct, throwable: Throwable)
    }

    val processor = BillingProcessor(context, licenseKey, this)
    private var pending: Pair<IaProduct, PurchaseListener>? = null

    /**
     * The payload is handed to the store as the developer payload. A purchase the store does not
     * start (not connected, or refused) ends in onPurchaseError.
     */
    fun purchase(activity: Activity, product: IaProduct, payload: String, listener: PurchaseListener) {
        // Set before the store call, since onBillingError reads it even when the purchase never
        // starts.
        pending = Pair(product, listener)
        // The store is asked only when connected, and either failure goes through onBillingError
        // with code 0.
        if (!processor.isInitialized || !processor.purchase(activity, product.sku, payload)) {
            onBillingError(0, IllegalStateException("Purchase of ${product.sku} not started"))
        }
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        val (product, listener) = pending ?: return
        // Cleared before the listener runs, so a repeated callback finds nothing pending and is
        // ignored.
        pending = null
        listener.onPurchased(product)
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        val (product, listener) = pending ?: return
        pending = null
        listener.onPurchaseError(product, error ?: Exception("Billing error $errorCode"))
    }

    override fun onPurchaseHistoryRestored() {}

    override fun onBillingInitialized() {}
}
