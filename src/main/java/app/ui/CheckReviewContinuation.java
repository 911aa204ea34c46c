package app.ui;

import base.Results;
import base.Unit;

import coroutine.Continuation;

import functions.Function2;

import me.caldedor.chatgptdetector.activities.MainActivity;
import me.caldedor.chatgptdetector.db.AppDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import scope.CoroutineScope;
import scope.CoroutineScopes;
import scope.Dispatchers;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

@DebugMetadata(c = "me.caldedor.chatgptdetector.activities.MainActivity$checkReview$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckReviewContinuation extends SuspendLambda implements Function2 {
    public final MainActivity activity;

    public CheckReviewContinuation(MainActivity mainActivity, Continuation<? super CheckReviewContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckReviewContinuation(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((CheckReviewContinuation) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        Results.throwOnFailure(obj);
        AppDatabase.AppDatabaseCompanion appDatabaseCompanion = AppDatabase.Companion;
        MainActivity mainActivity = this.activity;
        if (appDatabaseCompanion.getDatabase(mainActivity).getDao().getCount() > 5) {
            mainActivity.runOnUiThread(new StartupTask(mainActivity, 0));
        } else {
            CoroutineScopes.launch(CoroutineScopes.create(Dispatchers.IO), new ReviewFlowTask(mainActivity, null));
        }
        return Unit.INSTANCE;
    }
}
