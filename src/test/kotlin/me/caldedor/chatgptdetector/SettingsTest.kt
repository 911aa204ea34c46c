/*
 * Checks the settings screen. The history-records slider and the model choice persist to
 * preferences and drive the next detection. The subscription card follows billing and remote
 * config. The Facebook button opens the page in any app that can show it. Each test opens
 * SettingsFragment on a launched MainActivity through the settings item and reads its views
 * directly.
 */
package me.caldedor.chatgptdetector

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.settings.SettingsFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    @Test
    fun recordsAndModelArePersistedAndTheNextDetectionUsesTheLargeModel() {
        val activity = launchMain()
        val fragment = open<SettingsFragment>(activity, R.id.settings)
        // 15 matches the default used when reading numOfRecords below.
        assertEquals(15f, fragment.sliderHistory.value)
        fragment.sliderHistory.value = 7f
        // The label shows the count in parentheses after its text, e.g. 7 gives "... (7)".
        assertEquals(activity.getString(R.string.history_records_number) + " (7)", fragment.mtvHistoryRecordsNumber.text)
        assertEquals(7, settings.preferences.getInt("numOfRecords", 15))
        fragment.mbLarge.performClick()
        assertEquals(1, settings.preferences.getInt("roberta", 0))
        // The toolbar's second child is pressed as the close control; the wait then expects no
        // fragment left.
        fragment.toolbar.getChildAt(1).performClick()
        waitFor("the settings closed") { activity.supportFragmentManager.fragments.isEmpty() }

        detect(activity, "Some text that is long enough for the detector to take it without a question.")
        waitFor("the result stored") { history().isNotEmpty() }
        // One detection made one request, and it named the large model.
        assertEquals(listOf("large"), detector.requests)
        // The stored row's third value is 1, the same as the stored roberta preference.
        assertEquals(1, history().single()[2])
        // Reopening shows the large model still checked, so the choice outlives the fragment.
        assertEquals(true, open<SettingsFragment>(activity, R.id.settings).mbLarge.isChecked)
    }

    @Test
    fun subscriptionCardShowsTheOfferOrTheActiveSubscription() {
        var fragment = open<SettingsFragment>(launchMain(), R.id.settings)
        assertEquals(app.getString(R.string.premium_sub), fragment.mtvPremiumSub.text)
        assertEquals(View.VISIBLE, fragment.mbSub.visibility)

        // The next launch's subscription query returns this purchase, which the wait below sees as
        // isPremium true.
        BillingClient.testPurchases.add(Purchase("{\"purchaseState\":0,\"acknowledged\":true}", "signature"))
        val activity = launchMain()
        waitFor("premium") { settings.preferences.getBoolean("isPremium", false) }
        fragment = open(activity, R.id.settings)
        assertEquals(app.getString(R.string.your_sub_is_active), fragment.mtvPremiumSub.text)
        // INVISIBLE keeps the button's space; only the remote switch below removes the whole card
        // with GONE.
        assertEquals(View.INVISIBLE, fragment.mbSub.visibility)

        // Turning upgrades off in remote config hides the card; restartApp makes the next launch
        // start with it.
        FirebaseRemoteConfig.testValues["isUpgradeEnabled"] = "false"
        restartApp()
        assertEquals(View.GONE, open<SettingsFragment>(launchMain(), R.id.settings).mcvSub.visibility)
    }

    @Test
    fun facebookPageOpensInAnyAppWithoutTheFacebookApp() {
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page"))
        // With checkActivities on, starting an intent that no activity resolves fails, so only the
        // browser registered next can take the page.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        })
        val activity = launchMain()
        open<SettingsFragment>(activity, R.id.settings).mbFacebook.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(page.data, started.data)
        // A null package means the intent is not bound to one app, so any app that resolves the
        // link can open it.
        assertNull(started.`package`)
    }
}
