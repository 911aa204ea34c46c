package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for Google Play Billing (no Play Store here): the billing client. The connection succeeds,
// the subscription query answers the purchases a test added (none otherwise), and the purchase flow
// answers unpaid.
public abstract class BillingClient {

    // Subscriptions the stand-in's store holds; only a test's own call adds one
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(OooO0o_2 listener);

    public abstract OooOO0_2 launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public OooO0OO_2 build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new OooO0OO_2(context, listener);
        }
    }
}
