package me.caldedor.chatgptdetector

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.FirebaseSettings
import config.SettingsStore
import detector.DetectorServer
import keystore.AndroidKeyStoreProvider
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.db.AppDatabase
import me.caldedor.chatgptdetector.db.HistoryEntity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

// What every test of the app starts from: the detector stand-in running and the app's settings at hand
abstract class AppTest {
    lateinit var detector: DetectorServer

    val app: MyApplication
        get() = RuntimeEnvironment.getApplication() as MyApplication

    val settings: SettingsStore
        get() = SettingsStore(app)

    val firebaseSettings: FirebaseSettings
        get() = FirebaseSettings(app)

    @Before
    fun startDetector() {
        AndroidKeyStoreProvider.install()
        detector = DetectorServer.start()
        // The Api reads the detector's address from this property, so each test points it at its
        // own server.
        System.setProperty("detector.url", detector.url())
    }

    @After
    fun stopDetector() {
        detector.stop()
        // Test purchases and remote-config values are static. They are cleared so the next test
        // does not see them.
        BillingClient.testPurchases.clear()
        FirebaseRemoteConfig.testValues.clear()
        // the database is one per process; each test has an app of its own. It is opened here first: a close while
        // the app's background save still opens it deadlocks in Room
        AppDatabase.Companion.getDatabase(app).openHelper.writableDatabase
        AppDatabase.Companion.getDatabase(app).close()
        // Clears the companion's cached instance by reflection, so the next test's getDatabase
        // opens a database for its own app.
        AppDatabase.AppDatabaseCompanion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(AppDatabase.Companion, null)
    }

    // the launcher's start of the app
    fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    // the application's start once more, as a new process runs it (Robolectric started it before the test)
    fun restartApp() {
        // onCreate runs again on the same application object. The main looper is then idled so the
        // work it posted finishes.
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // the main screen, the intro passed
    fun launchMain(): MainActivity {
        firebaseSettings.preferences.edit().putBoolean("isIntroSkipped", true).commit()
        return launch()
    }

    // a screen of the rail: history or settings
    inline fun <reified T : Fragment> open(activity: MainActivity, item: Int): T {
        activity.rail.menu.performIdentifierAction(item, 0)
        waitFor("the screen") { activity.supportFragmentManager.fragments.isNotEmpty() }
        // single() demands exactly one fragment, so a second screen on top fails the test.
        return activity.supportFragmentManager.fragments.single() as T
    }

    // clicks detect; the detector's answer waits until the button has slid away, as over a real network
    fun detect(activity: MainActivity, text: String) {
        activity.etText.setText(text)
        answerAfterSlide { activity.efabDetect.performClick() }
    }

    fun answerAfterSlide(click: () -> Unit) {
        // Holding the main queue's lock keeps background threads from posting to it. The answer is
        // delivered only after 500 ms of slide animation have run.
        synchronized(Looper.getMainLooper().queue) {
            click()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    fun latestDialog(what: String): AlertDialog {
        // A null dialog counts as not yet shown.
        waitFor(what) { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    // a dialog's button; its listener runs from the main looper
    fun press(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    // history rows as (fake, real, roberta, text), newest first
    fun history(): List<List<Any?>> {
        val cursor = AppDatabase.Companion.getDatabase(app).openHelper.readableDatabase
            .query("SELECT fake, real, roberta, text FROM history ORDER BY createdAt DESC")
        // Columns come in select order: fake and real as floats, roberta as int, text possibly
        // null. use closes the cursor.
        return cursor.use { generateSequence { if (it.moveToNext()) listOf(it.getFloat(0), it.getFloat(1), it.getInt(2), it.getString(3)) else null }.toList() }
    }

    fun store(vararg entities: HistoryEntity) {
        // The inserts run on their own thread and join() waits for them, since Room refuses
        // database work on the main thread.
        thread { entities.forEach { AppDatabase.Companion.getDatabase(app).getDao().insert(it) } }.join()
    }

    // runs the main looper until the condition holds
    fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 20 s. Each round advances the main looper 50 ms and sleeps 10 ms of real
        // time so background threads can proceed.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
