package com.android.billingclient.api;

import java.util.List;

// Stand-in for Google Play Billing (no Play Store here): listener of the purchase flow's outcome.
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(OooOO0_2 billingResult, List<Purchase> purchases);
}
