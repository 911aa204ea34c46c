/*
 * Coroutine body that reads the row count from the database DAO and picks one of two follow-ups.
 * Above five rows it posts a StartupTask to the UI thread; otherwise it launches a ReviewFlowTask
 * on the IO dispatcher. create builds a fresh instance bound to the same activity, and invoke
 * chains create with invokeSuspend, so each run starts from new coroutine state.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import me.caldedor.chatgptdetector.activities.MainActivity;
import me.caldedor.chatgptdetector.db.AppDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "me.caldedor.chatgptdetector.activities.MainActivity$checkReview$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckReviewContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public CheckReviewContinuation(MainActivity mainActivity, Continuation<? super CheckReviewContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // Each start gets its own instance; only the activity reference is carried over.
        return (Continuation<Unit>) (Continuation) new CheckReviewContinuation(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckReviewContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the resumed result is a failure, so the database is not read after a failed
        // resume.
        ResultKt.throwOnFailure(result);
        // The comparison is strict: a count of 6 takes the UI branch, while 5 or fewer launches
        // the second coroutine.
        if (AppDatabase.Companion.getDatabase(this.activity).getDao().count() > 5) {
            this.activity.runOnUiThread(new StartupTask(this.activity, 0));
        } else {
            // The new coroutine runs in a freshly made scope, so it is not a child of this
            // coroutine, and this method returns without waiting for it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReviewFlowTask(this.activity, null));
        }
        return Unit.INSTANCE;
    }
}
