/*
 * Chains the intro animations. When the first animation ends, the app name fades to full opacity
 * over 500 ms. The buttons appear through IntroActivity.showButtons only after that fade ends.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import me.caldedor.chatgptdetector.activities.IntroActivity

class IntroAnimationListener(val activity: IntroActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A nested listener is needed because the buttons must wait for this second animation, not
        // the first.
        activity.appNameView.animate()
            .alpha(1f)
            .setDuration(500)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        IntroActivity.showButtons(activity)
                    }
                },
            ).start()
    }
}
