/*
 * Registers itself for the application's activity callbacks on construction and keeps at most one
 * loaded app-open ad in appOpenAd. onActivityStarted shows that ad when one is loaded and none is
 * on screen. After a dismissal or a failed show, the ad is dropped and a new one is requested, so
 * load, show and reload form one cycle. A failed load sets appOpenAd to null, and only init and
 * those two ad callbacks call loadAd.
 */
package me.caldedor.chatgptdetector.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import config.SettingsStore
import me.caldedor.chatgptdetector.activities.RepositoryProvider

// Loads an app-open ad and shows it when an activity of the app comes to the foreground, unless premium
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * Lazy, and read after the null-ad check, so the store is first built at the first start that
     * finds a loaded ad.
     */
    private val settings: SettingsStore by lazy(RepositoryProvider)
    private var appOpenAd: AppOpenAd? = null
    /**
     * True from onAdShowedFullScreenContent until dismissal. It stops an activity started while
     * the ad is up from showing it again.
     */
    private var isShowingAd = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        // Loading is asynchronous, so an activity started before onAdLoaded runs finds no ad and
        // shows nothing.
        loadAd()
    }

    private fun loadAd() {
        AppOpenAd.load(
            application,
            "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    appOpenAd = null
                }
            },
        )
    }

    override fun onActivityStarted(activity: Activity) {
        val ad = appOpenAd
        // A missing isPremium key counts as not premium.
        if (ad == null || isShowingAd || settings.preferences.getBoolean("isPremium", false)) return
        // The callback is set before show() so that onAdShowedFullScreenContent can set
        // isShowingAd.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                loadAd()
            }

            // Unlike dismissal, a failed show leaves isShowingAd as it was.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                loadAd()
            }
        }
        ad.show(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
