/*
 * Implements the abstract database for Room. createOpenHelper gives RoomOpenHelper a delegate that
 * creates, drops and validates the history table. createInvalidationTracker names the tables that
 * observers can watch. clearAllTables empties history, and getDao lazily builds a single
 * HistoryDaoImpl. The identity hash written by createAllTables must match the hash passed to
 * RoomOpenHelper, or Room will not open the file.
 */
package me.caldedor.chatgptdetector.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import history.db.HistoryDao;
import history.db.HistoryDaoImpl;

// Room's implementation of AppDatabase, in the form Room's annotation processor writes it
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked check in getDao sees an instance fully published by another
     * thread.
     */
    private volatile HistoryDao _historyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; a file at another version sends RoomOpenHelper into
        // migration, which fails when no migration is registered.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags must match the TableInfo built in
                // onValidateSchema; text is the only nullable column, matching String? in
                // HistoryEntity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `fake` REAL NOT NULL, `real` REAL NOT NULL, `roberta` INTEGER NOT NULL, `text` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // RoomOpenHelper compares the stored identity hash with the one it was given each
                // time the file is opened; a mismatch aborts the open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1c6f2d8a0b4e3c9d7a6b5c4d3e2f10')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called by RoomOpenHelper only when a version change is handled by dropping and
                // recreating the table.
                _db.execSQL("DROP TABLE IF EXISTS `history`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open connection for RoomDatabase and sets up the tracker's bookkeeping
                // on it, so observers of history learn of writes.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(6);
                // The 1 is id's position in the primary key, here its only column; the 0 on the
                // other columns means they are not part of the key.
                _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("fake", new TableInfo.Column("fake", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("real", new TableInfo.Column("real", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("roberta", new TableInfo.Column("roberta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the schema actually on disk; equals compares columns, foreign keys and
                // indices, so any drift, such as a column turned nullable, fails with the
                // Expected/Found message.
                final TableInfo _existingHistory = TableInfo.read(_db, "history");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "history(me.caldedor.chatgptdetector.db.HistoryEntity).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f1c6f2d8a0b4e3c9d7a6b5c4d3e2f10", "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // history is the only table registered here, so LiveData queries on it are re-run after
        // writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the DELETE and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so the WAL contents reach the main file;
            // VACUUM is skipped while an outer transaction is still open, because SQLite rejects
            // VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HistoryDao getDao() {
        // Uses the same double-checked pattern as getDatabase, so each database instance hands out
        // one DAO.
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized (this) {
                if (_historyDao == null) {
                    _historyDao = new HistoryDaoImpl(this);
                }
                return _historyDao;
            }
        }
    }
}
