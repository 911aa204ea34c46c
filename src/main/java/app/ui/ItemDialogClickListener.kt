/*
 * Dialog button handler in which kind picks the case. Kind 0 replaces the main text field with a
 * clipboard item's text. Any other kind publishes a history entry as the view model's selection,
 * then closes both the dialog and the history fragment.
 */
package app.ui

import android.content.ClipData
import android.content.DialogInterface
import app.settings.HistoryFragment
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.db.HistoryEntity

class ItemDialogClickListener(val owner: Any, val item: Any, val kind: Int) : DialogInterface.OnClickListener {
    /**
     * The button index is never read, so every button produces the same action.
     */
    override fun onClick(di: DialogInterface, button: Int) {
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                val item = item as ClipData.Item
                activity.etText.text.clear()
                activity.etText.setText(item.text)
                di.dismiss()
            }
            else -> {
                val fragment = owner as HistoryFragment
                val entity = item as HistoryEntity
                // The selection is written while the fragment is still attached, before it is
                // dismissed below.
                fragment.viewModel.selected.value = entity
                di.dismiss()
                fragment.dismiss()
            }
        }
    }
}
