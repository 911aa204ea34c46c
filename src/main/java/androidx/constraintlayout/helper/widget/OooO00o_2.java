package androidx.constraintlayout.helper.widget;

import callback.SaveCallback;

public final class OooO00o_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final java.lang.Object OooO0o0;

    public OooO00o_2(Object target, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = target;
    }

    @Override
    public final void run() {
        switch (OooO0Oo) {
            default:
                ((SaveCallback) OooO0o0).onAction();
                return;
        }
    }
}
