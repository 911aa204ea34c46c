package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Stand-in for Google Play Billing (no Play Store here): a billing task run in the background.
public final class Oooo000 implements Callable<Object> {
    // Selects which action call() performs.
    public final int OooO0Oo;
    public final OooO0OO_2 OooO0o0;
    public final String OooO0o;
    public final Object OooO0oO;

    public Oooo000(OooO0OO_2 client, String productType, Object listener, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = client;
        this.OooO0o = productType;
        this.OooO0oO = listener;
    }

    @Override
    public final Object call() {
        switch (OooO0Oo) {
            default:
                // the purchases of the product type that the store holds
                List<Purchase> purchases = new ArrayList<>();
                if ("subs".equals(OooO0o)) {
                    purchases.addAll(BillingClient.testPurchases);
                }
                ((OooOOO_2) OooO0oO).OooO00o(o00Ooo_2.OooO00o, purchases);
                return null;
        }
    }
}
