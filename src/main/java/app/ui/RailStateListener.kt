/*
 * Maps horizontal swipes to the activity's rail. A left swipe hides it, a right swipe shows it,
 * and each toggles only when the rail is in the opposite state.
 */
package app.ui

import android.view.View
import me.caldedor.chatgptdetector.activities.MainActivity
import ui.swipe.SwipeListener

class RailStateListener(private val hostActivity: MainActivity) : SwipeListener.SwipeCallback {
    override fun onSwipeLeft() {
        if (hostActivity.rail.visibility == View.VISIBLE) {
            hostActivity.toggleRail()
        }
    }

    override fun onSwipeRight() {
        if (hostActivity.rail.visibility == View.GONE) {
            hostActivity.toggleRail()
        }
    }

    /**
     * Vertical swipes are ignored.
     */
    override fun onSwipeUp() {
    }

    override fun onSwipeDown() {
    }

}
