/*
 * Compiles the history insert once and binds each entity's fields, in column order, to its six
 * parameters.
 */
package history.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.caldedor.chatgptdetector.db.AppDatabase;
import me.caldedor.chatgptdetector.db.HistoryEntity;

public final class HistoryInsertionAdapter extends EntityInsertionAdapter<HistoryEntity> {
    public HistoryInsertionAdapter (AppDatabase database) {
        super (database);
    }

    @Override
    public final String createQuery () {
        // nullif stores an id of 0 as NULL rather than 0; OR ABORT makes a constraint conflict
        // fail the insert and leaves existing rows unchanged.
        return "INSERT OR ABORT INTO `history` (`id`,`createdAt`,`fake`,`real`,`roberta`,`text`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind (SupportSQLiteStatement statement, HistoryEntity item) {
        statement.bindLong (1, item.id);
        statement.bindLong (2, item.createdAt);
        statement.bindDouble (3, item.fake);
        statement.bindDouble (4, item.real);
        statement.bindLong (5, item.roberta);
        // A null text is bound as SQL NULL instead of a string.
        if ( item.text == null ) statement.bindNull (6);
        else statement.bindString (6, item.text);
    }
}
