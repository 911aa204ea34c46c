package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): the parameters of a purchases query.
public final class OooOo_2 {
    // product type, "subs" or "inapp"
    public String OooO00o;
}
