/*
 * Runnable that holds a MultiInstanceInvalidationClient and, when run, calls one of two of its
 * static methods on it. The integer code given to the constructor chooses which, and it cannot
 * change afterwards because both fields are final.
 */
package androidx.room;

public final class OooO0O0_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.MultiInstanceInvalidationClient OooO0o0;

    public OooO0O0_2(MultiInstanceInvalidationClient client, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = client;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        androidx.room.MultiInstanceInvalidationClient client = this.OooO0o0;
        // 0 selects OooO00o; any other code selects OooO0O0.
        switch (taskType) {
            case 0:
                androidx.room.MultiInstanceInvalidationClient.OooO00o(client);
                return;
            default:
                MultiInstanceInvalidationClient.OooO0O0(client);
                return;
        }
    }
}
