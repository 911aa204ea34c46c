/*
 * Runnable that holds a QueryInterceptorStatement and, when run, calls one of five static
 * QueryInterceptorStatement methods on it, chosen by the final integer code from the constructor.
 */
package androidx.room;

public final class OooOO0O_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.QueryInterceptorStatement OooO0o0;

    public OooOO0O_2(QueryInterceptorStatement statement, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = statement;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        androidx.room.QueryInterceptorStatement statement = this.OooO0o0;
        // Codes 0 to 3 map to OooOO0, OooO0o0, OooOOO and OooOOOO in turn; 4 or any other value
        // falls to the default and runs OooO0Oo.
        switch (taskType) {
            case 0:
                QueryInterceptorStatement.OooOO0(statement);
                return;
            case 1:
                QueryInterceptorStatement.OooO0o0(statement);
                return;
            case 2:
                QueryInterceptorStatement.OooOOO(statement);
                return;
            case 3:
                QueryInterceptorStatement.OooOOOO(statement);
                return;
            default:
                QueryInterceptorStatement.OooO0Oo(statement);
                return;
        }
    }
}
