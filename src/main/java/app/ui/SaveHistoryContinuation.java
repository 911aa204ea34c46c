/*
 * Coroutine body that inserts one entity through the DAO and then posts a SaveCallbackTask
 * wrapping the caller's callback to the UI thread. The activity, entity and callback are fixed at
 * construction and passed on to each instance that create makes, so every run uses the same three
 * values.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import callback.SaveCallback;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import me.caldedor.chatgptdetector.activities.MainActivity;
import me.caldedor.chatgptdetector.db.AppDatabase;
import me.caldedor.chatgptdetector.db.HistoryEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "me.caldedor.chatgptdetector.activities.MainActivity$saveToDB$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final SaveCallback callback;
    public final HistoryEntity entity;

    public SaveHistoryContinuation(MainActivity mainActivity, HistoryEntity historyEntity, SaveCallback saveCallback, Continuation<? super SaveHistoryContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
        this.entity = historyEntity;
        this.callback = saveCallback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveHistoryContinuation(this.activity, this.entity, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveHistoryContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed resume rethrows here, before anything is written.
        ResultKt.throwOnFailure(result);
        // The insert runs inside the coroutine body; if it throws, the exception leaves
        // invokeSuspend and the callback below is not posted.
        AppDatabase.Companion.getDatabase(this.activity).getDao().insert(this.entity);
        // Posting only after the insert returns means the callback cannot run before the row has
        // been written.
        this.activity.runOnUiThread(new SaveCallbackTask(this.callback, 7));
        return Unit.INSTANCE;
    }
}
