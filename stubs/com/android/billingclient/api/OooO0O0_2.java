package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): listener of a billing call's result.
public interface OooO0O0_2 {
    void OooO0o0(OooOO0_2 billingResult);
}
