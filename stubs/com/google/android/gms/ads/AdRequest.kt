package com.google.android.gms.ads

// Stand-in for Google Mobile Ads (no ad service here): a request for an ad.
class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
