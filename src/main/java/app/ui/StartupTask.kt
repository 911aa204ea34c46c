package app.ui

import async.AsyncDispatchers
import async.AsyncScopes
import com.google.android.datatransport.runtime.scheduling.jobscheduling.OooOO0_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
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
                if (!hostActivity.getAppPrefs().prefs.getBoolean("isReviewPassed", false)) {
                    val manager = ReviewManagerFactory.create(hostActivity)
                    val request = manager.requestReviewFlow()
                    request.addOnCompleteListener(
                        OooOO0_2(
                            hostActivity,
                            manager,
                            5
                        )
                    )
                } else {
                    AsyncScopes.launchIn(
                        AsyncScopes.scopeOf(AsyncDispatchers.dispatcher),
                        ReviewFlowTask(hostActivity, null)
                    )
                }
            }

            else -> {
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
