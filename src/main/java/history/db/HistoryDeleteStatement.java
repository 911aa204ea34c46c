/*
 * A reusable compiled statement that deletes one history row by id, bound to its single parameter
 * before running.
 */
package history.db;

import androidx.room.SharedSQLiteStatement;

import me.caldedor.chatgptdetector.db.AppDatabase;

public final class HistoryDeleteStatement extends SharedSQLiteStatement {
    public HistoryDeleteStatement (AppDatabase database) {
        super (database);
    }

    @Override
    public final String createQuery () {
        return "DELETE FROM history WHERE id = ?";
    }
}
