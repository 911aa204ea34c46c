/*
 * Runnable that fills HistoryFragment's RecyclerView. run() casts its untyped fields back to the
 * fragment, a Context and a list of HistoryEntity, then sets a new HistoryAdapter over them. Every
 * taskType value takes the same branch.
 */
package app.settings;

import android.content.Context;

import app.ui.history.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import me.caldedor.chatgptdetector.db.HistoryEntity;

public final class HistoryListTask implements Runnable {
    // Selects which action run() performs.
    public final int taskType;
    public final Object target;
    public final Object value;
    public final Object context;

    public HistoryListTask(Object value, int taskType, Object target, Object context) {
        this.taskType = taskType;
        this.value = value;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            default:
                // the history entries into the fragment's list
                HistoryFragment fragment = (HistoryFragment) target;
                // The adapter gets a new ArrayList copied from value rather than the caller's list
                // object. A field holding the wrong type fails here with ClassCastException.
                fragment.rvHistory.setAdapter(new HistoryAdapter((Context) context, new ArrayList<HistoryEntity>((List<HistoryEntity>) value), fragment));
                return;
        }
    }
}
