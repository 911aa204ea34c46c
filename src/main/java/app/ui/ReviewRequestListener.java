/*
 * Completion listener for a Play review-info request made from MainActivity. On success,
 * onComplete() asks the user in a Material dialog. Yes hands the ReviewManager held in value and
 * the task's ReviewInfo to ReviewDialogListener, and no goes to MainDialogClickListener with code
 * 3. On failure it shows nothing and launches ReviewFlowTask on a coroutine instead.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.caldedor.chatgptdetector.R;
import me.caldedor.chatgptdetector.activities.MainActivity;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    // Selects which action onComplete() performs.
    public final int taskType;
    public final Object target;
    public final Object value;

    public ReviewRequestListener(Object target, Object value, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        switch (taskType) {
            default:
                // requestReviewFlow() answered: ask for a review, or go on as when it was passed
                MainActivity activity = (MainActivity) target;
                if (task.isSuccessful()) {
                    // task.getResult() is read only on this branch, because on a failed Task it
                    // throws.
                    new MaterialAlertDialogBuilder(activity)
                            .setTitle(activity.getString(R.string.review_title))
                            .setMessage(activity.getString(R.string.review_message))
                            .setPositiveButton(activity.getString(R.string.yes), new ReviewDialogListener((ReviewManager) value, activity, task.getResult()))
                            .setNegativeButton(activity.getString(R.string.no), new MainDialogClickListener(activity, 3))
                            .show();
                } else {
                    // A new CoroutineScope on the IO dispatcher is made for each failure, and
                    // CoroutineStart.DEFAULT schedules ReviewFlowTask at once.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReviewFlowTask(activity, null));
                }
                return;
        }
    }
}
