/*
 * Acts as a Context-taking function that copies the history list into a fresh mutable list and
 * posts a HistoryListTask built from it onto the fragment's main-thread executor.
 */
package app.settings

import android.content.Context
import androidx.core.content.ContextCompat
import me.caldedor.chatgptdetector.db.HistoryEntity

class HistoryDispatcher(private val histories: List<HistoryEntity>, private val fragment: HistoryFragment) : (Context) -> Unit {

    override fun invoke(ctx: Context) {
        val entries: MutableList<HistoryEntity> = mutableListOf()
        entries.addAll(histories)
        ContextCompat.getMainExecutor(fragment.requireContext()).execute(
            HistoryListTask(entries, 7, fragment, ctx)
        )
    }

}
