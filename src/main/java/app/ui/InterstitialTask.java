/*
 * Runnable that shows the interstitial ad held by MainActivity. It shows only when the caller's
 * hasEnoughEntries flag is set, an ad is present and the stored isPremium preference is false.
 * Every taskType value takes the same branch.
 */
package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import me.caldedor.chatgptdetector.activities.MainActivity;

public final class InterstitialTask implements Runnable {
    // Selects which action run() performs.
    public final int taskType;
    public final Object target;
    public final boolean hasEnoughEntries;

    public InterstitialTask(int taskType, Object target, boolean hasEnoughEntries) {
        this.taskType = taskType;
        this.target = target;
        this.hasEnoughEntries = hasEnoughEntries;
    }

    @Override
    public final void run() {
        switch (taskType) {
            default:
                // the interstitial, once more than five results are stored, unless premium
                MainActivity activity = (MainActivity) target;
                InterstitialAd interstitialAd = activity.getInterstitialAd();
                // A missing isPremium key reads as false, so the ad is shown. A null ad skips
                // showing without error.
                if (hasEnoughEntries && interstitialAd != null && !activity.getVersionPrefs().getPreferences().getBoolean("isPremium", false)) {
                    // The callback is attached before show(), so it is in place for the ad's
                    // full-screen events.
                    interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(activity));
                    interstitialAd.show(activity);
                }
                return;
        }
    }
}
