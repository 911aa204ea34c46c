package com.google.firebase.installations;

import app.ui.AdFullScreenCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import me.caldedor.chatgptdetector.activities.MainActivity;

public final class OooO00o_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final java.lang.Object OooO0o0;
    public final boolean OooO0o;

    public OooO00o_2(int taskType, Object target, boolean flag) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = target;
        this.OooO0o = flag;
    }

    @Override
    public final void run() {
        switch (OooO0Oo) {
            default:
                // the interstitial, once more than five results are stored, unless premium
                MainActivity activity = (MainActivity) OooO0o0;
                InterstitialAd interstitialAd = activity.getInterstitialAd();
                if (OooO0o && interstitialAd != null && !activity.getVersionPrefs().getPreferences().getBoolean("isPremium", false)) {
                    interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(activity));
                    interstitialAd.show(activity);
                }
                return;
        }
    }
}
