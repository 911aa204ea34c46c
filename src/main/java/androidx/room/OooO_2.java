package androidx.room;

import android.content.Context;

import app.settings.HistoryFragment;
import app.ui.history.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import me.caldedor.chatgptdetector.db.HistoryEntity;

public final class OooO_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final java.lang.Object OooO0o0;
    public final java.lang.Object OooO0o;
    public final java.lang.Object OooO0oO;

    public OooO_2(Object value, int taskType, Object target, Object context) {
        this.OooO0Oo = taskType;
        this.OooO0o = value;
        this.OooO0o0 = target;
        this.OooO0oO = context;
    }

    @Override
    public final void run() {
        switch (OooO0Oo) {
            default:
                // the history entries into the fragment's list
                HistoryFragment fragment = (HistoryFragment) OooO0o0;
                fragment.rvHistory.setAdapter(new HistoryAdapter((Context) OooO0oO, new ArrayList<HistoryEntity>((List<HistoryEntity>) OooO0o), fragment));
                return;
        }
    }
}
