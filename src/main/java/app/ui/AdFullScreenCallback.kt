/*
 * Clears the activity's stored interstitial ad once it is dismissed or fails to show, so that ad
 * object is not shown again. Clicks, impressions and the show event are ignored.
 */
package app.ui

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import me.caldedor.chatgptdetector.activities.MainActivity

class AdFullScreenCallback(val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.interstitialAd = null
    }

    override fun onAdClicked() {
    }

    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
    }
}
