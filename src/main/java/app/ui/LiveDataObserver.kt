/*
 * Observer with two modes. Kind 0 forwards each value to a function target. Any other kind casts
 * the value to a list of history entries and passes it, with the fragment, to HistoryDispatcher,
 * which then runs with the fragment's context.
 */
package app.ui

import androidx.lifecycle.Observer
import app.settings.HistoryDispatcher
import app.settings.HistoryFragment
import me.caldedor.chatgptdetector.db.HistoryEntity

class LiveDataObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any?) -> Unit
                action.invoke(value)
            }
            else -> {
                val fragment = target as HistoryFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<HistoryEntity>
                val block = HistoryDispatcher(list, fragment)
                // Updates that arrive after the fragment is detached are dropped, because
                // requireContext would throw without a context.
                if (fragment.isAdded && fragment.context != null) {
                    val ctx = fragment.requireContext()
                    block.invoke(ctx)
                }
            }
        }
    }
}
