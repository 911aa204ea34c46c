package com.google.android.gms.ads

// Stand-in for Google Mobile Ads (no ad service here): why an ad failed.
open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)
