package com.google.android.gms.internal.play_billing;

import android.util.Log;

// Stand-in for Google Play Billing (no Play Store here): the billing library's logging.
public final class zzb {
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }
}
