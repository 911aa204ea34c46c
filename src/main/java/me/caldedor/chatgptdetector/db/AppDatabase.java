/*
 * Declares the Room database that holds the history table at schema version 1.
 * Companion.getDatabase builds one shared instance lazily on its first call and returns that
 * instance after that.
 */
package me.caldedor.chatgptdetector.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import history.db.HistoryDao;

import org.jetbrains.annotations.NotNull;

@Database(entities = {HistoryEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    @NotNull
    public static final AppDatabaseCompanion Companion = new AppDatabaseCompanion();

    @NotNull
    public abstract HistoryDao getDao();

    public static final class AppDatabaseCompanion {
        private volatile AppDatabase instance;

        // The one database of the app
        @NotNull
        public final AppDatabase getDatabase(@NotNull Context context) {
            // Double-checked locking: the unlocked read of the volatile field is the fast path,
            // and the second read under the lock stops two threads that both saw null from each
            // building a database.
            AppDatabase database = instance;
            if (database == null) {
                synchronized (this) {
                    database = instance;
                    if (database == null) {
                        // The application context keeps the long-lived instance from holding on to
                        // an activity.
                        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "history_database").build();
                        instance = database;
                    }
                }
            }
            return database;
        }
    }
}
