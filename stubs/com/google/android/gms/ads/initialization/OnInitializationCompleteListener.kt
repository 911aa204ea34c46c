package com.google.android.gms.ads.initialization

// Stand-in for Google Mobile Ads (no ad service here): told when initialisation is complete.
fun interface OnInitializationCompleteListener {
    /**
     * There is no InitializationStatus argument here, unlike in Google Mobile Ads.
     */
    fun onInitializationComplete()
}
