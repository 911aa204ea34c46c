/*
 * Runnable that holds a QueryInterceptorDatabase and, when run, calls one of six static
 * QueryInterceptorDatabase methods on it, chosen by the final integer code passed to the
 * constructor.
 */
package androidx.room;

public final class OooO0OO_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.QueryInterceptorDatabase OooO0o0;

    public OooO0OO_2(QueryInterceptorDatabase database, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = database;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        androidx.room.QueryInterceptorDatabase database = this.OooO0o0;
        // Codes 0 to 4 each map to their own method, for example 2 runs OooOOo; every other value,
        // such as 5 or -1, reaches the default branch and runs OooO0o0.
        switch (taskType) {
            case 0:
                QueryInterceptorDatabase.Oooo0(database);
                return;
            case 1:
                QueryInterceptorDatabase.OooOo00(database);
                return;
            case 2:
                QueryInterceptorDatabase.OooOOo(database);
                return;
            case 3:
                QueryInterceptorDatabase.OooOO0(database);
                return;
            case 4:
                QueryInterceptorDatabase.OooOOoo(database);
                return;
            default:
                QueryInterceptorDatabase.OooO0o0(database);
                return;
        }
    }
}
