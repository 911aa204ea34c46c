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

import kotlinx.coroutines.CoroutineScope;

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
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveHistoryContinuation(this.activity, this.entity, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SaveHistoryContinuation) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        AppDatabase.AppDatabaseCompanion appDatabaseCompanion = AppDatabase.Companion;
        MainActivity mainActivity = this.activity;
        appDatabaseCompanion.getDatabase(mainActivity).getDao().insert(this.entity);
        mainActivity.runOnUiThread(new SaveCallbackTask(this.callback, 7));
        return Unit.INSTANCE;
    }
}
