/*
 * Shows the detection history as a dialog without a title bar. onCreateDialog strips the title,
 * onCreateView inflates the layout, and onViewCreated binds the toolbar and list, then observes
 * the newest history records for as long as the view exists. The number of records comes from the
 * "numOfRecords" preference, 15 when unset. onItemClick asks for confirmation before an entry is
 * used, and its yes button is given the tapped entity.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickListener
import app.ui.DialogButtonListener
import app.ui.ItemDialogClickListener
import app.ui.LiveDataObserver
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import me.caldedor.chatgptdetector.activities.RepositoryProvider
import handlers.HistoryItemHandler
import me.caldedor.chatgptdetector.R
import me.caldedor.chatgptdetector.db.AppDatabase
import me.caldedor.chatgptdetector.db.HistoryEntity
import viewmodel.DetectViewModel

class HistoryFragment : DialogFragment(), HistoryItemHandler {

    /**
     * Both are set in onViewCreated; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: MaterialToolbar
    lateinit var rvHistory: RecyclerView

    /**
     * Scoped to the host activity, so it is the same instance the activity and its other fragments
     * get.
     */
    val viewModel: DetectViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added to the window, which is why
        // this happens as the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False because the fragment manager attaches the view itself; true would add it to the
        // container twice.
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        rvHistory = view.findViewById(R.id.rvHistory)
        toolbar.setNavigationOnClickListener(ClickListener(this, 1))

        val numOfRecords = RepositoryProvider().preferences.getInt("numOfRecords", 15)
        // viewLifecycleOwner rather than the fragment, so the observer goes away when the view is
        // destroyed while the fragment itself lives on.
        AppDatabase.Companion.getDatabase(requireContext()).getDao().getLatest(numOfRecords)
            .observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    // Asks whether to load the entry's text into the editor
    override fun onItemClick(entity: HistoryEntity) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.history))
            .setMessage(getString(R.string.load_text))
            .setPositiveButton(getString(R.string.yes), ItemDialogClickListener(this, entity, 1))
            .setNegativeButton(getString(R.string.no), DialogButtonListener(0))
            .show()
    }
}
