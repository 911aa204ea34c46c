package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BlankFullScreenAd
import com.google.android.gms.ads.LoadAdError

// Stand-in for Google Mobile Ads (no ad service here): an interstitial ad.
class InterstitialAd private constructor() : BlankFullScreenAd() {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            deliver(callback::onAdLoaded, InterstitialAd())
        }
    }
}

// Stand-in for Google Mobile Ads (no ad service here): told how loading an interstitial ended.
abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
