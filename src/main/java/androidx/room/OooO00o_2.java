/*
 * Runnable that holds an AutoCloser and, when run, calls one of two static AutoCloser actions on
 * it, picked by the integer code fixed at construction.
 */
package androidx.room;

public final class OooO00o_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.AutoCloser OooO0o0;

    public OooO00o_2(AutoCloser autoCloser, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = autoCloser;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        androidx.room.AutoCloser autoCloser = this.OooO0o0;
        // Code 0 runs OooO00o; every other value, negative ones included, runs OooO0O0.
        switch (taskType) {
            case 0:
                AutoCloser.OooO00o(autoCloser);
                return;
            default:
                AutoCloser.OooO0O0(autoCloser);
                return;
        }
    }
}
