/*
 * Each load succeeds on a later main-loop turn; the real SDK can fail.
 */
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BlankFullScreenAd
import com.google.android.gms.ads.LoadAdError

// Stand-in for Google Mobile Ads (no ad service here): an app-open ad.
class AppOpenAd private constructor() : BlankFullScreenAd() {
    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}

        open fun onAdFailedToLoad(adError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            deliver(callback::onAdLoaded, AppOpenAd())
        }
    }
}
