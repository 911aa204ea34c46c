/*
 * Runnable that captures a database, a query and a program and, when run, passes all three to one
 * of two static QueryInterceptorDatabase methods chosen by a final integer code.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class OooO0o_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final androidx.room.QueryInterceptorDatabase OooO0o0;
    public final androidx.room.QueryInterceptorProgram OooO0oO;
    public final androidx.sqlite.db.SupportSQLiteQuery OooO0o;

    /**
     * The query is stored in OooO0o and the program in OooO0oO, which is not the order the fields
     * are declared in.
     */
    public OooO0o_2(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = database;
        this.OooO0o = query;
        this.OooO0oO = program;
    }

    @Override
    public final void run() {
        int taskType = this.OooO0Oo;
        androidx.room.QueryInterceptorDatabase database = this.OooO0o0;
        androidx.room.QueryInterceptorProgram program = this.OooO0oO;
        androidx.sqlite.db.SupportSQLiteQuery query = this.OooO0o;
        // Code 0 runs OooOoOO; any other code runs OooO0Oo, each with database, query, program.
        switch (taskType) {
            case 0:
                QueryInterceptorDatabase.OooOoOO(database, query, program);
                return;
            default:
                QueryInterceptorDatabase.OooO0Oo(database, query, program);
                return;
        }
    }
}
