package com.google.android.material.snackbar;

import android.view.View;

import app.ui.history.HistoryAdapter;

import me.caldedor.chatgptdetector.db.HistoryEntity;

public final class OooO00o_2 implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int OooO0Oo;
    public final java.lang.Object OooO0o0;
    public final java.lang.Object OooO0o;

    public OooO00o_2(Object target, Object value, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = target;
        this.OooO0o = value;
    }

    @Override
    public final void onClick(View view) {
        switch (OooO0Oo) {
            default:
                ((HistoryAdapter) OooO0o0).getHistoryListener().onItemClick((HistoryEntity) OooO0o);
                return;
        }
    }
}
