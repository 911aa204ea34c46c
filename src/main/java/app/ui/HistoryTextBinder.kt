/*
 * Puts a chosen history entry's text into the main text field, parsing it as HTML. A null entry
 * leaves the field unchanged.
 */
package app.ui

import android.os.Build
import android.text.Html
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.db.HistoryEntity

class HistoryTextBinder(val activity: MainActivity) : (HistoryEntity?) -> Unit {
    override fun invoke(entity: HistoryEntity?) {
        if (entity != null) {
            activity.etText.setText(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(entity.text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(entity.text)
                },
            )
        }
    }
}
