/*
 * Runs one of two startup actions, chosen by mode. In mode 0, when the isReviewPassed preference
 * is unset or false, it requests a Play in-app review flow and hands the outcome to
 * ReviewRequestListener. When that preference is true, it launches ReviewFlowTask on an IO
 * coroutine instead. Every other mode shows an error dialog whose OK button is handled by
 * MainDialogClickListener.
 */
package app.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.caldedor.chatgptdetector.R
import me.caldedor.chatgptdetector.activities.MainActivity

class StartupTask(
    private val hostActivity: MainActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // ask for a review until the user has gone through the review flow once
                if (!hostActivity.getAppPrefs().preferences.getBoolean("isReviewPassed", false)) {
                    val manager = ReviewManagerFactory.create(hostActivity)
                    val request = manager.requestReviewFlow()
                    // requestReviewFlow returns a Task, so its result is handled only in this
                    // completion listener, after run has already returned.
                    request.addOnCompleteListener(
                        ReviewRequestListener(
                            hostActivity,
                            manager,
                            5
                        )
                    )
                } else {
                    // The scope is created here with its own job, so the task is not tied to the
                    // activity's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ReviewFlowTask(hostActivity, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            else -> {
                // Reached for any mode other than 0; the OK button passes code 4 to
                // MainDialogClickListener.
                MaterialAlertDialogBuilder(hostActivity)
                    .setTitle(hostActivity.getString(R.string.error))
                    .setMessage(hostActivity.getString(R.string.request_err))
                    .setPositiveButton(
                        hostActivity.getString(R.string.ok), MainDialogClickListener(hostActivity, 4)
                    )
                    .show()
            }
        }
    }
}
