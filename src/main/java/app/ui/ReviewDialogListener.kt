/*
 * When the dialog button is pressed, launches the in-app review flow with a ReviewInfo obtained
 * beforehand. The resulting task goes to MainActivityCallbacks, which stores whether it succeeded
 * under isReviewPassed.
 */
package app.ui

import android.content.DialogInterface
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import me.caldedor.chatgptdetector.activities.MainActivity

class ReviewDialogListener(val reviewManager: ReviewManager, val activity: MainActivity, val reviewInfo: ReviewInfo) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val task = reviewManager.launchReviewFlow(activity, reviewInfo)
        task.addOnCompleteListener(MainActivityCallbacks(activity))
    }
}
