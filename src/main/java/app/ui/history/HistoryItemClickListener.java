/*
 * Click listener for one history row. It passes the row's HistoryEntity, held in value, to the
 * adapter's history listener, which is looked up at click time.
 */
package app.ui.history;

import android.view.View;

import me.caldedor.chatgptdetector.db.HistoryEntity;

public final class HistoryItemClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int taskType;
    public final Object target;
    public final Object value;

    public HistoryItemClickListener(Object target, Object value, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (taskType) {
            default:
                ((HistoryAdapter) target).getHistoryListener().onItemClick((HistoryEntity) value);
                return;
        }
    }
}
