/*
 * Runnable that holds a RoomTrackingLiveData and, when run, calls one of two of its static methods
 * on it, chosen by the final integer code from the constructor.
 */
package androidx.room;

public final class OooOOO0_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.RoomTrackingLiveData OooO0o0;

    public OooOOO0_2(RoomTrackingLiveData liveData, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = liveData;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        androidx.room.RoomTrackingLiveData liveData = this.OooO0o0;
        // Code 0 runs OooO00o; all other codes run OooO0O0.
        switch (taskType) {
            case 0:
                RoomTrackingLiveData.OooO00o(liveData);
                return;
            default:
                RoomTrackingLiveData.OooO0O0(liveData);
                return;
        }
    }
}
