/*
 * Checks how the billing state found on start sets the isPremium preference. premiumAfterStart
 * puts at most one purchase into the list the subscription query answers with. It then launches
 * and reads the flag that this start wrote. Only purchaseState 0 with acknowledged true gives
 * premium, and the purchase flow ends unpaid.
 */
package me.caldedor.chatgptdetector

import android.os.Looper
import app.settings.SettingsFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumTest : AppTest() {
    // premium as the billing state on start leaves it
    private fun premiumAfterStart(purchase: String?): Boolean {
        BillingClient.testPurchases.clear()
        purchase?.let { BillingClient.testPurchases.add(Purchase(it, "signature")) }
        // Removing the key lets the wait below tell that this launch's billing result arrived;
        // otherwise the previous call's value would pass at once.
        settings.preferences.edit().remove("isPremium").commit()
        launchMain()
        waitFor("the billing state") { settings.preferences.contains("isPremium") }
        return settings.preferences.getBoolean("isPremium", false)
    }

    @Test
    fun onlyAPurchasedAndAcknowledgedSubscriptionIsPremium() {
        assertEquals(false, premiumAfterStart(null))
        assertEquals(true, premiumAfterStart("{\"purchaseState\":0,\"acknowledged\":true}"))
        assertEquals(false, premiumAfterStart("{\"purchaseState\":4,\"acknowledged\":true}"))
        assertEquals(false, premiumAfterStart("{\"purchaseState\":0,\"acknowledged\":false}"))
    }

    @Test
    fun subscribeLeavesTheAppUnpaid() {
        open<SettingsFragment>(launchMain(), R.id.settings).mbSub.performClick()
        // The purchase flow posts its "user canceled" answer with no purchases to the main looper,
        // so idling runs it before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, premiumAfterStart(null))
    }
}
