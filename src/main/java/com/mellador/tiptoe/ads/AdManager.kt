package com.mellador.tiptoe.ads

import android.app.Activity
import android.util.Log

/**
 * Conversion reports for the ad network. The ad SDK can't be had here, so reports are only logged.
 */
object AdManager {
    private const val TAG = "AdManager"

    /**
     * A purchase: amount is in thousandths of a yuan. The activity is given when the purchase is
     * reported from a screen after payment.
     */
    fun reportPurchase(
        source: String,
        productId: String?,
        sku: String?,
        joinQuantity: Int,
        payMethod: String?,
        currency: String,
        revenue: Int,
        activity: Activity? = null,
        isOneTime: Boolean = true
    ) {
        Log.i(TAG, "purchase $source $productId $sku x$joinQuantity $payMethod $currency$revenue oneTime=$isOneTime ${activity?.javaClass?.simpleName}")
    }

    /** A sign-up, by login method. */
    fun markNewUser(method: String, success: Boolean) {
        Log.i(TAG, "register $method $success")
    }
}
