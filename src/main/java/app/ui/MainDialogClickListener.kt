/*
 * Dialog button handler for MainActivity in which kind selects the action. Kind 0 opens the app's
 * store listing and 1 reruns detection. Kind 2 starts a review check on the IO dispatcher, 3 marks
 * the review as passed, and any other value shows an all-zero result.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.caldedor.chatgptdetector.activities.MainActivity

class MainDialogClickListener(val activity: MainActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                di.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                // The link is built from the running package name, so it points at this app's own
                // listing.
                intent.data = Uri.parse("market://details?id=" + activity.packageName)
                activity.startActivity(intent)
            }
            1 -> {
                activity.runDetection()
            }
            2 -> {
                di.dismiss()
                // CheckReviewContinuation runs off the main thread, in a new scope that is not
                // tied to the activity's lifecycle.
                CoroutineScope(Dispatchers.IO).launch(block = CheckReviewContinuation(activity, null) as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                di.dismiss()
                activity.getAppPrefs().preferences.edit().putBoolean("isReviewPassed", true).apply()
            }
            else -> {
                // Both scores and both token counts are passed as zero.
                activity.showResult(0f, 0f, 0, 0)
            }
        }
    }
}
