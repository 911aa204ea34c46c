package com.android.billingclient.api;

import java.util.List;

// Stand-in for Google Play Billing (no Play Store here): listener of a purchases query.
public interface OooOOO_2 {
    void OooO00o(OooOO0_2 billingResult, List<Purchase> purchases);
}
