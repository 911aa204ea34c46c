/*
 * Declares the Room data-access operations on the history table: insert one entity and get its row
 * id, observe the newest rows, and count all rows.
 */
package history.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import me.caldedor.chatgptdetector.db.HistoryEntity;

import org.jetbrains.annotations.NotNull;

@Dao
public interface HistoryDao {
    @Insert
    public long insert (final @NotNull HistoryEntity item);

    /**
     * Newest createdAt first; the LiveData emits again when the table changes.
     */
    @Query ("SELECT * FROM history ORDER BY createdAt DESC LIMIT :limit")
    public @NotNull LiveData<List<HistoryEntity>> getLatest (final int limit);

    @Query ( "SELECT COUNT(*) FROM history" )
    public int count ();
}
