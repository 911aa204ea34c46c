package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): the result of a billing call.
public final class OooOO0_2 {
    // response code: 0 OK, 1 user canceled, 5 developer error, 6 error, -1 disconnected, -3 timeout
    public final int OooO00o;
    public final String OooO0O0;

    public OooOO0_2(int responseCode, String debugMessage) {
        this.OooO00o = responseCode;
        this.OooO0O0 = debugMessage;
    }
}
