/*
 * Shows the settings screen as a title-less dialog and keeps its controls in sync with stored
 * preferences. onViewCreated binds every view field, and onStart, which runs after it, loads saved
 * values and attaches listeners. The slider and toggle group write the history record count and
 * the "roberta" choice back to the SettingsStore preferences as the user changes them. Premium
 * state from the same store decides how the subscription card looks, while the FirebaseSettings
 * "isUpgradeEnabled" flag can hide the card entirely. onResume re-applies the premium text and
 * button visibility each time the dialog returns to the foreground.
 */
package app.settings

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import config.FirebaseSettings
import config.SettingsStore
import java.text.DecimalFormat
import java.util.Locale
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.MyApplication
import me.caldedor.chatgptdetector.R

class SettingsFragment : DialogFragment() {

    lateinit var toolbar: MaterialToolbar
    lateinit var sliderHistory: Slider
    lateinit var mtvHistoryRecordsNumber: MaterialTextView
    lateinit var mbFacebook: MaterialButton
    lateinit var mcvSub: MaterialCardView
    lateinit var mbSub: MaterialButton
    lateinit var mbBase: MaterialButton
    lateinit var mbLarge: MaterialButton
    lateinit var tbRoberta: MaterialButtonToggleGroup
    lateinit var mtvPremiumSub: MaterialTextView

    companion object {
        private val DEFAULT_INDEX = 0
    }

    /**
     * Built on first access from the application instance rather than the fragment's context, and
     * then reused for the fragment's lifetime.
     */
    private val settingsLazy: Lazy<SettingsStore> = lazy {
        SettingsStore(MyApplication.getInstance())
    }

    val settings: SettingsStore
        get() = settingsLazy.value

    private val prefsLazy: Lazy<FirebaseSettings> = lazy {
        FirebaseSettings(MyApplication.getInstance())
    }

    val prefs: FirebaseSettings
        get() = prefsLazy.value

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here because a window feature must be set before content is added, and the
        // dialog has no content until the view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every lateinit field is assigned here; onStart and onResume read them, and they only run
        // after this point, so reading one earlier would throw.
        toolbar = view.findViewById(R.id.toolbar)
        sliderHistory = view.findViewById(R.id.sliderHistory)
        mtvHistoryRecordsNumber = view.findViewById(R.id.mtvHistoryRecordsNumber)
        mbFacebook = view.findViewById(R.id.mbFacebook)
        mcvSub = view.findViewById(R.id.mcvSub)
        mbSub = view.findViewById(R.id.mbSub)
        mtvPremiumSub = view.findViewById(R.id.mtvPremiumSub)
        mbLarge = view.findViewById(R.id.mbLarge)
        mbBase = view.findViewById(R.id.mbBase)
        tbRoberta = view.findViewById(R.id.tbRoberta)

    }

    override fun onResume() {
        super.onResume()

        // Repeated on each resume so a premium flag written while the dialog was paused shows up;
        // onStart applies the same state but registers the subscribe click only in the non-premium
        // branch.
        if (settings.preferences.getBoolean("isPremium", false)) {
            mbSub.visibility = View.INVISIBLE
            mtvPremiumSub.text = getString(R.string.your_sub_is_active)
        } else {
            mbSub.visibility = View.VISIBLE
            mtvPremiumSub.text = getString(R.string.premium_sub)
        }

    }

    override fun onStart() {
        super.onStart()

        toolbar.setNavigationOnClickListener {
            dismiss()
        }


        // Falls back to 15 when nothing is saved; a Material Slider rejects a value outside its
        // range or off its step size.
        sliderHistory.value = settings.preferences.getInt("numOfRecords", 15).toFloat()
        mtvHistoryRecordsNumber.text = "${getString(R.string.history_records_number)} (${settings.preferences.getInt("numOfRecords", 15)})"

        // onStart can run many times on one instance, so old listeners are cleared first to keep a
        // single writer.
        sliderHistory.clearOnChangeListeners()
        sliderHistory.addOnChangeListener { slider, value, _ ->
            val numOfHistory = value.toInt()
            settings.preferences.edit().putInt("numOfRecords", numOfHistory).apply()
            mtvHistoryRecordsNumber.text = "${getString(R.string.history_records_number)} ($numOfHistory)"
        }

        // The pattern "##.#" has only an optional fraction digit, so minimumFractionDigits is 0
        // and the format is "%.0f"; 12.0 shows as "12".
        sliderHistory.setLabelFormatter { value: Float ->
            String.format(
                Locale.getDefault(),
                "%.${DecimalFormat("##.#").minimumFractionDigits}f",
                value
            )
        }

        mbFacebook.setOnClickListener {
            val uri = Uri.parse("https://www.facebook.com/example-page")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Tries the Facebook app first so the page opens there when it is installed.
            intent.setPackage("com.facebook.katana")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Facebook app is not installed, let any app that can open the link handle it
                intent.setPackage(null)
                startActivity(intent)
            }
        }

        // Defaults to true, so the card stays visible unless the remote flag is explicitly false.
        if (!prefs.preferences.getBoolean("isUpgradeEnabled", true)) {
            mcvSub.visibility = View.GONE
        }

        if (settings.preferences.getBoolean("isPremium", false)) {
            mbSub.visibility = View.INVISIBLE
            mtvPremiumSub.text = getString(R.string.your_sub_is_active)
        } else {
            mbSub.setOnClickListener {
                (requireActivity() as MainActivity).subscribePremium()
            }
        }

        // 0 checks the base button and 1 the large one; any other stored value leaves neither
        // checked.
        when (settings.preferences.getInt("roberta", DEFAULT_INDEX)) {
            DEFAULT_INDEX -> {
                mbBase.isChecked = true
            }
            1 -> {
                mbLarge.isChecked = true
            }
        }

        tbRoberta.clearOnButtonCheckedListeners()
        tbRoberta.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.mbBase -> {
                        settings.preferences.edit().putInt("roberta", DEFAULT_INDEX).apply()
                    }
                    R.id.mbLarge -> {
                        settings.preferences.edit().putInt("roberta", 1).apply()
                    }
                }
            }
        }
    }

}
