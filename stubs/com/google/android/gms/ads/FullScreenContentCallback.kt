package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

// Stand-in for Google Mobile Ads (no ad service here): events of a full-screen ad.
abstract class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}

    open fun onAdShowedFullScreenContent() {}
}

// Stand-in for Google Mobile Ads (no ad service here): a blank full-screen ad; show() reports it shown, then dismissed.
abstract class BlankFullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback ?: return
        callback.onAdShowedFullScreenContent()
        callback.onAdImpression()
        callback.onAdDismissedFullScreenContent()
    }

    companion object {
        // an ad is loaded as it would be from the network: on the main thread, after the call
        internal fun <T> deliver(onLoaded: (T) -> Unit, ad: T) {
            Handler(Looper.getMainLooper()).post { onLoaded(ad) }
        }
    }
}
