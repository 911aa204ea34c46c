package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Stand-in for Google Play Billing (no Play Store here): the billing client's implementation.
public final class OooO0OO_2 extends BillingClient {
    // connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed
    public volatile int OooO00o;
    public final Handler OooO0OO = new Handler(Looper.getMainLooper());
    // the connection to the billing service
    public volatile Object OooO0o;
    public final Context OooO0O0;
    public final PurchasesUpdatedListener OooO0oo;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    OooO0OO_2(Context context, PurchasesUpdatedListener listener) {
        this.OooO0O0 = context;
        this.OooO0oo = listener;
    }

    // whether the client is connected
    public final boolean OooO0o() {
        return OooO00o == 2 && OooO0o != null;
    }

    // runs the task in the background; the timeout runs on the handler when it takes longer than 30 s
    public final Future<?> OooO0oO(Callable<?> task, Runnable onTimeout, Handler handler) {
        final Future<?> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, 30000L);
        return future;
    }

    @Override
    public void startConnection(OooO0o_2 listener) {
        if (OooO0o()) {
            listener.OooO0O0(o00Ooo_2.OooO00o);
            return;
        }
        OooO00o = 1;
        o00Oo0_2 connection = new o00Oo0_2(this, listener);
        OooO0o = connection;
        OooO00o = 2;
        connection.OooO00o(o00Ooo_2.OooO00o);
    }

    @Override
    public OooOO0_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!OooO0o()) {
            return o00Ooo_2.OooO0oO;
        }
        // the user leaves the purchase screen without paying
        OooO0OO.post(() -> OooO0oo.onPurchasesUpdated(o00Ooo_2.OooO0O0, zzu.zzl()));
        return o00Ooo_2.OooO00o;
    }
}
