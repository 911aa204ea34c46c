package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): the results the client answers with.
public final class o00Ooo_2 {
    public static final OooOO0_2 OooO00o = new OooOO0_2(0, "");
    public static final OooOO0_2 OooO0O0 = new OooOO0_2(1, "User canceled.");
    public static final OooOO0_2 OooO0Oo = new OooOO0_2(5, "Invalid product type.");
    public static final OooOO0_2 OooO0o0 = new OooOO0_2(6, "An internal error occurred.");
    public static final OooOO0_2 OooO0oO = new OooOO0_2(-1, "Service connection is disconnected.");
    public static final OooOO0_2 OooO0oo = new OooOO0_2(-3, "Timeout communicating with service.");
}
