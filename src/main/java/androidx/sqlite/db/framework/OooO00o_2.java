/*
 * SQLite cursor factory that passes the framework's four newCursor arguments, with a stored
 * target, to one of two static FrameworkSQLiteDatabase methods picked by a final integer code.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import common.FrameworkQueryHolder;

public final class OooO00o_2 implements android.database.sqlite.SQLiteDatabase.CursorFactory {
    // Selects which factory method newCursor() delegates to.
    public final int OooO00o;
    public final java.lang.Object OooO0O0;

    public OooO00o_2(Object target, int taskType) {
        this.OooO00o = taskType;
        this.OooO0O0 = target;
    }

    @Override
    public final android.database.Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        int taskType = this.OooO00o;
        Object target = this.OooO0O0;
        // The target's type must fit the code: 0 casts it to SupportSQLiteQuery and any other code
        // casts it to FrameworkQueryHolder. A mismatch throws ClassCastException when a cursor is
        // built.
        switch (taskType) {
            case 0:
                return FrameworkSQLiteDatabase.OooO0Oo((androidx.sqlite.db.SupportSQLiteQuery) target, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.OooO0o0((FrameworkQueryHolder) target, database, driver, editTable, query);
        }
    }
}
