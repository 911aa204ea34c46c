package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

// Stand-in for Google Mobile Ads (no ad service here): initialisation completes at once.
object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Called before returning, unlike Google Mobile Ads, which calls back once initialisation
        // ends.
        listener.onInitializationComplete()
    }
}
