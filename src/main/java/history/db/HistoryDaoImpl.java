/*
 * Implements the history DAO in Room's style: insert runs in a transaction through the insertion
 * adapter, getLatest returns LiveData that re-runs its query when the history table changes, and
 * count runs once. Reads bind a pooled RoomSQLiteQuery and map a Cursor.
 */
package history.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.caldedor.chatgptdetector.db.AppDatabase;
import me.caldedor.chatgptdetector.db.HistoryEntity;

public final class HistoryDaoImpl implements HistoryDao {

    public final RoomDatabase database;
    public final HistoryInsertionAdapter insertionAdapter;

    public HistoryDaoImpl (final AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new HistoryInsertionAdapter (database);
        new HistoryDeleteStatement (database);
    }

    @Override
    public final long insert (final HistoryEntity item) {
        // Room's guard that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction ();
        database.beginTransaction ();
        try {
            final long id = insertionAdapter.insertAndReturnId (item);
            // Marked successful only after the insert returns; if it throws, endTransaction in the
            // finally block rolls the insert back.
            database.setTransactionSuccessful ();
            return id;
        } finally {
            database.endTransaction ();
        }
    }

    @Override
    public final LiveData<List<HistoryEntity>> getLatest(int limit) {
        final String query = "SELECT * FROM history ORDER BY createdAt DESC LIMIT ?";
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire (query, 1);

        // SQLite treats a negative LIMIT as no limit, so -1 returns every row.
        sql.bindLong (1, limit);

        return database.getInvalidationTracker ()
                .createLiveData (new String[]{ "history" }, false, new Callable<List<HistoryEntity>> () {
                    @Override
                    public final List<HistoryEntity> call () {
                        final Cursor raw = DBUtil.query (database, sql, false, null);

                        try {
                            // Indexes are resolved by name once per run; a missing column throws
                            // instead of reading the wrong field.
                            final int idIndex = CursorUtil.getColumnIndexOrThrow (raw, "id");
                            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow (raw, "createdAt");
                            final int fakeIndex = CursorUtil.getColumnIndexOrThrow (raw, "fake");
                            final int realIndex = CursorUtil.getColumnIndexOrThrow (raw, "real");
                            final int robertaIndex = CursorUtil.getColumnIndexOrThrow (raw, "roberta");
                            final int textIndex = CursorUtil.getColumnIndexOrThrow (raw, "text");
                            final List<HistoryEntity> items = new ArrayList<> (raw.getCount ());

                            // The cursor starts before the first row, so an empty table yields an
                            // empty list.
                            while (raw.moveToNext ()) {
                                items.add (new HistoryEntity (
                                        raw.getLong (idIndex),
                                        raw.getLong (createdAtIndex),
                                        raw.getFloat (fakeIndex),
                                        raw.getFloat (realIndex),
                                        raw.getInt (robertaIndex),
                                        raw.isNull (textIndex) ? null : raw.getString (textIndex)
                                ));
                            }

                            return items;
                        } finally {
                            // Each run closes its cursor, but the bound query is kept for the next
                            // rerun.
                            raw.close ();
                        }
                    }

                    @Override
                    public final void finalize() {
                        // The shared query returns to the pool only once the callable is
                        // finalized, because every rerun reuses it.
                        sql.release ();
                    }
                });
    }

    @Override
    public final int count () {
        final String query = "SELECT COUNT(*) FROM history";
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire (query, 0);

        database.assertNotSuspendingTransaction ();

        final Cursor raw = DBUtil.query (database, sql, false, null);

        try {
            // COUNT(*) yields one row; the 0 fallback covers a cursor with none.
            return raw.moveToFirst () ? raw.getInt (0) : 0;
        } finally {
            raw.close ();
            sql.release ();
        }
    }
}
