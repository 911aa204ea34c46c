/*
 * Shows the intro screen. onCreate binds four views, wires the start button to a ClickListener
 * with state 0, and rotates the logo to 360 degrees over 750 ms with an IntroAnimationListener
 * attached. showButtons fades the start button in and then schedules a DelayedUiTask with the
 * description's characters on the timer that all instances share. A text recognizer also runs on a
 * blank bitmap, and any result goes to TextResultLambda. showButtons reads the lateinit
 * startButton, so it must run only after onCreate has bound it.
 */
package me.caldedor.chatgptdetector.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickListener
import app.ui.DelayedUiTask
import app.ui.IntroAnimationListener
import app.ui.TextResultLambda
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import config.FirebaseSettings
import java.util.Random
import java.util.Timer
import me.caldedor.chatgptdetector.MyApplication
import me.caldedor.chatgptdetector.R

class IntroActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_STATE = 0

        // one timer thread types for every intro screen
        private val typingTimer = Timer(true)

        fun startTypingAnimation(activity: IntroActivity) {
            val text = activity.getString(R.string.chatgpt_desc)
            val charArray = text.toCharArray()
            // nextInt(25) gives 0 to 24, so the task starts 50 to 74 ms later; for example, 13
            // yields 63 ms.
            typingTimer.schedule(DelayedUiTask(activity, charArray), (Random().nextInt(25) + 50).toLong())
        }

        // Brings in the start button, then types the description
        fun showButtons(activity: IntroActivity) {
            // Alpha is zeroed before the view becomes visible, so the 500 ms fade starts from
            // transparent.
            activity.startButton.alpha = 0f
            activity.startButton.visibility = View.VISIBLE
            activity.startButton.animate().alpha(1f).setDuration(500).start()
            startTypingAnimation(activity)
        }
    }

    val prefs by
        lazy {
            FirebaseSettings(MyApplication.getInstance())
        }

    lateinit var logoView: ImageView
    lateinit var appNameView: MaterialTextView
    lateinit var descriptionView: MaterialTextView
    lateinit var startButton: ExtendedFloatingActionButton

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        logoView = findViewById(R.id.ivLogo)
        appNameView = findViewById(R.id.mtvAppName)
        descriptionView = findViewById(R.id.mtvDesc)
        startButton = findViewById(R.id.efabStart)

        startButton.setOnClickListener(ClickListener(this, DEFAULT_STATE))

        logoView.animate().rotation(360f).setDuration(750).setListener(IntroAnimationListener(this)).start()

        // Runs text recognition once on a blank bitmap
        val image = InputImage.fromBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 0)
        val client: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        // close sits in the complete listener, so the client is released after both success and
        // failure.
        client.process(image).addOnSuccessListener(TextResultLambda).addOnFailureListener { }.addOnCompleteListener { client.close() }
    }
}
