package me.caldedor.chatgptdetector

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import detector.DetectorServer
import keystore.AndroidKeyStoreProvider
import me.caldedor.chatgptdetector.activities.IntroActivity
import me.caldedor.chatgptdetector.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start of the app on this machine: Robolectric is its host. Starts the detector stand-in,
 * registers the keystore stand-in, opens the app through its launcher intent as a user would
 * (the intro on a first start, then the main screen), detects a text, opens the history and the
 * settings, and writes a screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class Start {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        val detector = DetectorServer.start()
        System.setProperty("detector.url", detector.url())
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val first = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        run(2000)
        shot(intro.window.decorView, "1-intro")
        run(5000)
        shot(intro.window.decorView, "2-intro-typed")
        intro.startButton.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        main.etText.setText(
            "The system processes the input text. It computes a score for each part. " +
                "It then combines the scores into one result. The result shows how likely it is machine text."
        )
        shot(main.window.decorView, "3-main")
        // the answer waits until the button has slid away, as over a real network
        synchronized(Looper.getMainLooper().queue) {
            main.efabDetect.performClick()
            run(500)
        }
        run(2000)
        shot(ShadowDialog.getLatestDialog().window!!.decorView, "4-result")
        ShadowDialog.getLatestDialog().dismiss()

        select(main, R.id.history)
        shot(main.window.decorView, "5-history")
        main.onBackPressed()
        select(main, R.id.settings)
        shot(main.window.decorView, "6-settings")
        detector.stop()
        println("Screenshots: " + screens.list()!!.sorted().joinToString { "target/screens/$it" })
    }

    private fun select(activity: MainActivity, item: Int) {
        activity.rail.menu.performIdentifierAction(item, 0)
        run(1000)
    }

    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun shot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
