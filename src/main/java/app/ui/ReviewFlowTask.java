/*
 * Coroutine body that counts the stored rows through the DAO and hands the result to the UI thread
 * inside an InterstitialTask. The count is taken with the application instance as context, not the
 * activity, and the activity is only passed along to the posted task. create and invoke follow the
 * same pattern as the other suspend lambdas here, so each run gets a fresh instance.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import me.caldedor.chatgptdetector.MyApplication;
import me.caldedor.chatgptdetector.activities.MainActivity;
import me.caldedor.chatgptdetector.db.AppDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "me.caldedor.chatgptdetector.activities.MainActivity$showAds$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ReviewFlowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ReviewFlowTask(MainActivity mainActivity, Continuation<? super ReviewFlowTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReviewFlowTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReviewFlowTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // true once more than five entries are stored
        final boolean hasEnoughEntries = AppDatabase.Companion.getDatabase(MyApplication.Companion.getInstance()).getDao().count() > 5;
        this.activity.runOnUiThread(new InterstitialTask(2, this.activity, hasEnoughEntries));
        return Unit.INSTANCE;
    }
}
