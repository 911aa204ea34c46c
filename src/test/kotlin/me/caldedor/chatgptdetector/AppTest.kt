package me.caldedor.chatgptdetector

import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.BillingClient
import config.FirebaseSettings
import config.SettingsStore
import detector.DetectorServer
import keystore.AndroidKeyStoreProvider
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.db.AppDatabase
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
        System.setProperty("detector.url", detector.url())
    }

    @After
    fun stopDetector() {
        detector.stop()
        BillingClient.testPurchases.clear()
        // the database is one per process; each test has an app of its own
        AppDatabase.Companion.getDatabase(app).close()
        AppDatabase.AppDatabaseCompanion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(AppDatabase.Companion, null)
    }

    // the launcher's start of the app
    fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    // runs the main looper until the condition holds
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
