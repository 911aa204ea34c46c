package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): the client's own listener of a billing call's result.
public interface zzau extends OooO0O0_2 {
}
