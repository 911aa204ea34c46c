/*
 * Stores the result of an interstitial ad load on the host activity: the loaded ad on success.
 */
package app.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import me.caldedor.chatgptdetector.activities.MainActivity

class InterstitialLoadCallback(private val hostActivity: MainActivity) :
    InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        hostActivity.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // A failed load clears the field, so the activity never keeps an earlier ad after a later
        // load fails.
        hostActivity.interstitialAd = null
    }
}
