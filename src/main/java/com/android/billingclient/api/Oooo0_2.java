/*
 * Runnable holding an untyped target that, when run, casts it according to the final integer code
 * and calls into it with o00Ooo_2.OooO0oo.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

public final class Oooo0_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final java.lang.Object OooO0o0;

    public Oooo0_2(Object target, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = target;
    }

    @Override
    public final void run() {
        // Code 0 needs an object that is both OooO0O0_2 and zzau; code 1 needs OooOOO_2 and also
        // passes zzu.zzl().
        switch (OooO0Oo) {
            case 0:
                ((zzau) (OooO0O0_2) OooO0o0).OooO0o0(o00Ooo_2.OooO0oo);
                return;
            case 1:
                ((com.android.billingclient.api.OooOOO_2) OooO0o0).OooO00o(o00Ooo_2.OooO0oo, zzu.zzl());
                return;
            default:
                com.android.billingclient.api.o00Oo0_2 task = (o00Oo0_2) OooO0o0;
                // Resets OooO0oO's two fields before the call, so the callee sees them cleared.
                task.OooO0oO.OooO00o = 0;
                task.OooO0oO.OooO0o = null;
                task.OooO00o(o00Ooo_2.OooO0oo);
                return;
        }
    }
}
