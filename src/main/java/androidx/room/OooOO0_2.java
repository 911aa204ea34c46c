/*
 * Runnable that captures a QueryInterceptorDatabase and a string and, when run, hands both to one
 * of two static QueryInterceptorDatabase methods chosen by the final integer code.
 */
package androidx.room;

public final class OooOO0_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.QueryInterceptorDatabase OooO0o0;
    public final String OooO0o;

    public OooOO0_2(QueryInterceptorDatabase database, String text, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = database;
        this.OooO0o = text;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        String text = this.OooO0o;
        androidx.room.QueryInterceptorDatabase database = this.OooO0o0;
        // Code 0 runs OooOooo; every other code runs OooOo0O, each receiving the database first,
        // then the string.
        switch (taskType) {
            case 0:
                QueryInterceptorDatabase.OooOooo(database, text);
                return;
            default:
                QueryInterceptorDatabase.OooOo0O(database, text);
                return;
        }
    }
}
