/*
 * Runs the main screen of a text-detection app. The user types text or fills the field from an
 * image through ML Kit text recognition, and the text goes to Api.callDetect with a model id. The
 * returned fake and real scores appear as a pie chart in a dialog and are also saved to history on
 * an IO coroutine. onCreate first checks an intro flag; when it is unset, it hands off to
 * IntroActivity and finishes, so the views, billing client, result launcher and recognizer exist
 * only on the other branch. Clicks, swipes and rail selections go to listener classes that are
 * given this activity, which exposes runDetection, showResult, toggleRail, openGallery, openCamera
 * and recognizeImage as public entry points.
 */
package me.caldedor.chatgptdetector.activities

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.caldedor.chatgptdetector.R
import me.caldedor.chatgptdetector.api.Api
import me.caldedor.chatgptdetector.db.HistoryEntity

import app.ui.MainDialogClickListener
import app.ui.MainActivityCallbacks
import app.ui.LiveDataObserver
import app.ui.RailLongClickListener
import app.ui.HistoryTextBinder
import app.ui.BillingConnectionListener
import app.ui.AdFullScreenCallback
import app.ui.PointRunnable
import app.ui.RailStateListener
import app.ui.InterstitialLoadCallback
import app.ui.ToolbarActionListener
import app.ui.StartupTask
import app.ui.PercentFormatter
import app.ui.SaveHistoryContinuation

import detection.DetectCallback

import ui.swipe.SwipeListener

import config.FirebaseSettings
import config.SettingsStore

import viewmodel.DetectViewModel

/**
 * Its views and service clients are fields assigned in onCreate; the lateinit ones throw if
 * touched on the intro branch, where onCreate never assigns them.
 */
class MainActivity : AppCompatActivity() {
    lateinit var ibDrag: ImageButton
    lateinit var rail: NavigationRailView
    lateinit var etText: EditText
    lateinit var efabDetect: ExtendedFloatingActionButton
    lateinit var lpi: LinearProgressIndicator
    lateinit var mbPaste: MaterialButton
    lateinit var mbImage: MaterialButton
    lateinit var mbCamera: MaterialButton
    /**
     * Registered in onCreate with MainActivityCallbacks as the result callback and shared by
     * openGallery and openCamera; it stays null on the intro branch, so the safe-call launches do
     * nothing there.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by openCamera and kept in a field, because with EXTRA_OUTPUT the captured image is
     * written to this location rather than returned in the result intent.
     */
    var cameraImageUri: Uri? = null
    /**
     * Created in onCreate and closed in onDestroy; recognizeImage skips OCR entirely while it is
     * null.
     */
    var textRecognizer: TextRecognizer? = null
    /**
     * Read from a bool resource, so its value follows whichever resource qualifier matches the
     * device configuration.
     */
    var isLargeLayout = false
    var interstitialAd: InterstitialAd? = null
    /**
     * Request codes compared in onRequestPermissionsResult to tell the storage request from the
     * camera request.
     */
    val STORAGE_PERMISSION_REQUEST = 1001
    val CAMERA_PERMISSION_REQUEST = 1002
    /**
     * Assigned in onCreate from a local of the same name after startConnection; subscribePremium
     * reads this field.
     */
    lateinit var billingClient: BillingClient

    private val preferences: FirebaseSettings by lazy(MainDependencyProvider)

    private val versionPreferences: SettingsStore by lazy(RepositoryProvider)

    fun getAppPrefs(): FirebaseSettings {
        return preferences
    }

    fun getVersionPrefs(): SettingsStore {
        return versionPreferences
    }

    /**
     * Created lazily on first access and held in this activity's ViewModelStore, so the same
     * DetectViewModel instance survives configuration changes such as rotation.
     */
    val viewModel by ViewModelLazy(DetectViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this))

    companion object {
        // Fallback for the roberta integer preference; 0 selects the base model in runDetection.
        const val DEFAULT_VALUE = 0
    }

    /**
     * installSplashScreen is called before super.onCreate, which the AndroidX splash screen
     * library needs in order to handle the splash theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        val prefs = getAppPrefs()

        // The main layout is built only when the intro flag is true; the default false sends a
        // first launch to IntroActivity instead.
        if (prefs.preferences.getBoolean("isIntroSkipped", false)) {
            setContentView(R.layout.activity_main)
            isLargeLayout = resources.getBoolean(R.bool.large_layout)
            ibDrag = findViewById(R.id.ibDrag)
            rail = findViewById(R.id.rail)
            etText = findViewById(R.id.etText)
            efabDetect = findViewById(R.id.efabDetect)
            lpi = findViewById(R.id.lpi)
            mbPaste = findViewById(R.id.mbPaste)
            mbImage = findViewById(R.id.mbImage)
            mbCamera = findViewById(R.id.mbCamera)


            // All four toolbar buttons and the detect button share ToolbarActionListener, told
            // apart by the integer: 0 paste, 1 image, 2 camera, 3 drag handle and 4 detect.
            mbPaste.setOnClickListener(
                ToolbarActionListener(
                    this,
                    0
                )
            )
            mbImage.setOnClickListener(
                ToolbarActionListener(
                    this,
                    1
                )
            )
            mbCamera.setOnClickListener(
                ToolbarActionListener(
                    this,
                    2
                )
            )
            ibDrag.setOnClickListener(
                ToolbarActionListener(
                    this,
                    3
                )
            )

            val railStateListener = RailStateListener(this)

            // Touches on the text field pass through a SwipeListener that reports to the
            // rail-state listener; both fields are set before the listener is attached, so the
            // first touch finds them.
            val swipeListener = SwipeListener()
            swipeListener.listener = railStateListener
            swipeListener.view = etText
            etText.setOnTouchListener(swipeListener)
            etText.setOnLongClickListener(RailLongClickListener(this))
            efabDetect.setOnClickListener(ToolbarActionListener(this, 4))
            rail.setOnItemSelectedListener(MainActivityCallbacks(this))

            // LiveData ties this observer to the activity's lifecycle, so it runs only while the
            // activity is at least started and is removed on destroy.
            viewModel.selected.observe(this, LiveDataObserver(HistoryTextBinder(this), 0))

            // Purchase updates reach this empty listener and are ignored; the billing library
            // requires enablePendingPurchases before build.
            val billingClient = BillingClient.newBuilder(this)
                .setListener { _, _ -> }
                .enablePendingPurchases()
                .build()
            billingClient.startConnection(BillingConnectionListener(billingClient, this))
            this.billingClient = billingClient
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                InterstitialLoadCallback(this)
            )
            interstitialAd?.fullScreenContentCallback = AdFullScreenCallback(this)

            // Compares the stored version, which defaults to 1.0.0, with 1.0.1. The default is
            // lower, so no dialog appears, while a stored 1.0.2 would show it.
            val isNewVersion = checkVersions(getVersionPrefs().preferences.getString("version", "1.0.0"), "1.0.1")
            if (isNewVersion) {
                val dialog = MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.update_available))
                    .setMessage(getString(R.string.update_available_message))
                    .setPositiveButton(getString(R.string.update), MainDialogClickListener(this, 0))
                    .create()
                // Not cancelable, so back presses and outside taps can't dismiss it; only the
                // update button closes it.
                dialog.setCancelable(false)
                dialog.show()
            }

            // Initialize the activity launcher
            activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(this))

            // Initialize the text recognizer
            textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        } else {
            // Leaves without building the main screen; finish removes this activity, so back does
            // not return here.
            startActivity(Intent(this, IntroActivity::class.java))
            finish()
        }
    }

    // Check if version one is higher than version two
    private fun checkVersions(version1: String?, version2: String?): Boolean {
        // Compares the first three dot-separated parts numerically, left to right, and stops at
        // the first difference. For 1.2.0 against 1.1.9, the middle part 2 > 1 returns true. Equal
        // versions fall through and give false, as does a null first version.
        if (version1 == null) return false
        val version1Splitted = version1.split(".")
        val version2Splitted = version2!!.split(".")
        for (i in 0..2) {
            if (version1Splitted[i].toInt() > version2Splitted[i].toInt()) {
                return true
            }
            if (version1Splitted[i].toInt() < version2Splitted[i].toInt()) {
                return false
            }
        }
        return false
    }

    // Starts the purchase of the premium subscription; the result comes to the client's purchases listener
    fun subscribePremium() {
        val params = BillingFlowParams.newBuilder().setProductId("premium_sub").build()
        billingClient.launchBillingFlow(this, params)
    }

    fun openGallery() {
        // ACTION_PICK with an image MIME type lets the user choose an image; the pick comes back
        // through activityLauncher's callback.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        activityLauncher?.launch(intent)
    }

    fun runDetection() {
        // With the detect button visible, all-zero arguments make showResult slide the button away
        // and show the progress bar while the request runs.
        showResult(0F, 0F, 0, 0)
        val prefs = getVersionPrefs()
        // Any stored value other than 0 selects the large model; the history entry stores the same
        // integer, not the model string.
        val modelId = if (prefs.preferences.getInt("roberta", DEFAULT_VALUE) == 0) "base"
        else "large"
        Api.callDetect(
            this,
            modelId,
            etText.text.toString(),
            object : DetectCallback {
                override fun onResult(maxTokens: Int, numOfTokens: Int, fakeScore: Float, realScore: Float, text: String, roberta: String) {
                    // runOnUiThread runs the result task at once if the callback is already on the
                    // main thread and posts it otherwise.
                    val result = PointRunnable(this@MainActivity, fakeScore, realScore, numOfTokens, maxTokens)
                    runOnUiThread(result)

                    // Save in history
                    val entity = HistoryEntity(0, System.currentTimeMillis(), fakeScore, realScore, prefs.preferences.getInt("roberta", DEFAULT_VALUE), etText.text.toString())
                    val historyCallback = NoOpCallback()
                    // The history write runs on the IO dispatcher, off the main thread; the scope
                    // is created for this one call and not kept, so nothing here cancels it when
                    // the activity goes away.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = SaveHistoryContinuation(this@MainActivity, entity, historyCallback, null) as suspend CoroutineScope.() -> Unit
                    )
                }

                override fun onError(error: Error) {
                    // An error posts a StartupTask with code 1 to the main thread; the Error
                    // object itself is not passed on.
                    runOnUiThread(StartupTask(this@MainActivity, 1))
                }
            }
        )
    }

    override fun onDestroy() {
        // Closing the recognizer releases the ML Kit resources it holds; on the intro branch it
        // stays null and the safe call skips it.
        textRecognizer?.close()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val prefs = getAppPrefs()
        // Counts every resume, not only launches, so returning from the gallery or camera also
        // adds one. The first resume stores 1, and apply writes in the background.
        val numOfOpens = prefs.preferences.getInt("numOfOpens", 0) + 1
        prefs.preferences.edit().putInt("numOfOpens", numOfOpens).apply()
    }

    fun showResult(fakeScore: Float, realScore: Float, numOfTokens: Int, maxTokens: Int) {
        // Toggles on the detect button's visibility. A visible button slides away and the progress
        // bar appears. A hidden one comes back, and unless all four values are zero, the result
        // dialog opens after the slide ends.
        if (efabDetect.visibility == View.VISIBLE) {
            // Moving down by its height plus 16 pixels takes the button past its resting place
            // before it is hidden at the end of the animation.
            efabDetect.animate()
                .translationY(efabDetect.height.toFloat() + 16)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        efabDetect.visibility = View.GONE
                        lpi.visibility = View.VISIBLE
                    }
                })
                .setDuration(300)
        } else {
            // Made visible before the animation starts so the slide back can be seen.
            efabDetect.visibility = View.VISIBLE
            lpi.visibility = View.GONE
            efabDetect.animate()
                .translationY(0F)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        efabDetect.visibility = View.VISIBLE
                        val str: String
                        // All zero values only bring the button back without a result
                        if (realScore == 0F && fakeScore == 0F && numOfTokens == 0 && maxTokens == 0) return
                        // Inflated without a parent because the dialog supplies the container
                        // through setView.
                        val view = layoutInflater.inflate(R.layout.result_view, null)
                        val chart = view.findViewById<PieChart>(R.id.pieChart)
                        val mtvTokens = view.findViewById<MaterialTextView>(R.id.mtvTokens)
                        // Below 50 tokens, a second line with the not-enough string is appended;
                        // with 30 of 512 tokens the text is the tokens label, then 30/512, then
                        // that line.
                        if (numOfTokens < 50) {
                            str = getString(R.string.tokens) + " " + numOfTokens + "/" + maxTokens + " \n" + getString(R.string.not_enough)
                        } else {
                            str = getString(R.string.tokens) + " " + numOfTokens + "/" + maxTokens
                        }
                        mtvTokens.text = str
                        // In percent mode each slice shows its share of the total, so fake 0.8 and
                        // real 0.2 appear as 80% and 20%.
                        chart.setUsePercentValues(true)
                        chart.description.isEnabled = false
                        chart.setExtraOffsets(5F, 10F, 5F, 5F)
                        chart.dragDecelerationFrictionCoef = 0.95f
                        chart.isDrawHoleEnabled = true
                        chart.setHoleColor(Color.TRANSPARENT)
                        chart.setTransparentCircleColor(Color.WHITE)
                        chart.setTransparentCircleAlpha(110)
                        chart.holeRadius = 40f
                        // A transparent circle radius of 44 sits just outside the hole radius of
                        // 40, leaving a thin translucent ring around the hole.
                        chart.transparentCircleRadius = 44f
                        chart.setDrawCenterText(true)
                        chart.rotationAngle = 0F
                        chart.isRotationEnabled = true
                        chart.isHighlightPerTapEnabled = true
                        chart.animateY(1400, Easing.EaseInOutQuad)
                        val legend = chart.legend
                        legend.isEnabled = false
                        chart.setEntryLabelColor(ContextCompat.getColor(this@MainActivity, R.color.text_color))
                        chart.setEntryLabelTextSize(12f)
                        val entries = ArrayList<PieEntry>()
                        // Entry order matches the color list below: fake comes first in red and
                        // real second in green.
                        entries.add(PieEntry(fakeScore, getString(R.string.fake)))
                        entries.add(PieEntry(realScore, getString(R.string.real)))
                        val dataSet = PieDataSet(entries, "Result")
                        dataSet.valueFormatter = PercentFormatter(this@MainActivity)
                        dataSet.setDrawIcons(false)
                        dataSet.sliceSpace = 3f
                        dataSet.iconsOffset = MPPointF(0F, 40F)
                        dataSet.selectionShift = 5f
                        val colors = ArrayList<Int>()
                        colors.add(ContextCompat.getColor(this@MainActivity, R.color.red_light))
                        colors.add(ContextCompat.getColor(this@MainActivity, R.color.green_light))
                        dataSet.colors = colors
                        val data = PieData(dataSet)
                        data.setValueTextSize(15f)
                        data.setValueTypeface(Typeface.DEFAULT_BOLD)
                        data.setValueTextColor(ContextCompat.getColor(this@MainActivity, R.color.text_color))
                        chart.data = data
                        // Passing null clears any highlighted slice before the chart redraws.
                        chart.highlightValues(null)
                        chart.invalidate()

                        val resultDialog = MaterialAlertDialogBuilder(this@MainActivity)
                            .setTitle("Result")
                            .setView(view)
                            .setPositiveButton("OK", MainDialogClickListener(this@MainActivity, 2))
                        // Not cancelable, so the OK button, whose click listener carries code 2,
                        // is the only way to close it.
                        resultDialog.setCancelable(false)
                        resultDialog.show()
                    }
                })
                .setDuration(300)
        }
    }

    fun openCamera() {
        val values = ContentValues()
        // Inserting a row into external image storage yields a content URI for the camera app to
        // write the full-size photo to; insert returns null if the provider refuses.
        values.put(MediaStore.Images.Media.TITLE, "New Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera")
        cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        activityLauncher?.launch(cameraIntent)
    }

    fun recognizeImage(imageUri: Uri) {
        // fromFilePath reads the image through the content resolver and throws an IOException if
        // the URI can't be opened.
        val image = InputImage.fromFilePath(this, imageUri)
        // Detection is disabled while OCR runs so it can't start on the old text; both the success
        // and failure listeners restore the button and hide the progress bar.
        efabDetect.isEnabled = false
        lpi.visibility = View.VISIBLE
        textRecognizer?.process(image)?.addOnSuccessListener { visionText ->
            val resultText = visionText.text
            // The recognized text replaces whatever the field held rather than being appended.
            etText.setText(resultText)
            lpi.visibility = View.GONE
            efabDetect.isEnabled = true
        }?.addOnFailureListener({
            Toast.makeText(this, "Failed to recognize text", Toast.LENGTH_SHORT).show()
            lpi.visibility = View.GONE
            efabDetect.isEnabled = true
        })
    }

    fun toggleRail() {
        // A shown rail slides left by its full width and is hidden when the slide ends, while a
        // hidden rail is made visible first and slides back to 0. The handle turns to 180 degrees
        // when the rail opens and back to 0 when it closes.
        if (rail.visibility == View.VISIBLE) {
            // setListener(null) clears any listener left on this view's animator, since a
            // ViewPropertyAnimator keeps the last listener set across later animations.
            ibDrag.animate().rotation(0F).setDuration(200).setListener(null)
            rail.animate().translationX(-rail.width.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        rail.visibility = View.GONE
                    }
                })
                .setDuration(200)
        } else {
            etText.clearFocus()
            ibDrag.animate().rotation(180F).setDuration(200).setListener(null)
            rail.visibility = View.VISIBLE
            rail.animate().translationX(0F)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        rail.visibility = View.VISIBLE
                    }
                })
                .setDuration(200)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runtime permission results are handled only from Android M, where runtime permissions
        // began; on older releases both branches do nothing.
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission is checked again with checkSelfPermission before the gallery
                    // opens, in addition to the grant result.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openGallery()
                    }
                } else {
                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Up to Android P the camera request expects two grant results, then confirms both
                // CAMERA and WRITE_EXTERNAL_STORAGE. Later releases look only at the first result
                // and the CAMERA permission.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openCamera()
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            openCamera()
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
