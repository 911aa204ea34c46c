/*
 * Calls toggleRail on a long press, but only while the rail is visible. Returning false leaves the
 * long click unconsumed.
 */
package app.ui

import android.view.View
import me.caldedor.chatgptdetector.activities.MainActivity

class RailLongClickListener(val activity: MainActivity) : View.OnLongClickListener {
    override fun onLongClick(it: View): Boolean {
        if (activity.rail.visibility == View.VISIBLE) {
            activity.toggleRail()
        }
        return false
    }
}
