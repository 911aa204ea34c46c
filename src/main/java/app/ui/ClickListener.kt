/*
 * Shared click handler in which kind decides how the owner is cast. Kind 0 casts it to
 * IntroActivity and moves on to MainActivity. Any other kind casts it to HistoryFragment and
 * dismisses it. A mismatched owner and kind throws ClassCastException.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.settings.HistoryFragment
import me.caldedor.chatgptdetector.activities.IntroActivity
import me.caldedor.chatgptdetector.activities.MainActivity

class ClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                val activity = owner as IntroActivity
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                // isIntroSkipped is written after MainActivity is started and before finish().
                // apply() saves it asynchronously.
                activity.prefs.preferences.edit().putBoolean("isIntroSkipped", true).apply()
                activity.finish()
            }
            else -> {
                val fragment = owner as HistoryFragment
                fragment.dismiss()
            }
        }
    }
}
