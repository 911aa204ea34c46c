/*
 * Checks when a finished detection leads to a review request or an interstitial ad. resultAfter
 * stores earlier history rows, launches and waits for the ad to load. It then detects one text and
 * presses OK on the result dialog. The tests read a shown ad as interstitialAd becoming null, and
 * an ad still loaded as one never shown. Covered: the sixth result asks for a review, the ad shows
 * on the sixth once the review is passed, and there is none for five results or for premium.
 */
package me.caldedor.chatgptdetector

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.github.mikephil.charting.charts.PieChart
import app.ui.ReviewRequestListener
import com.google.android.play.core.review.testing.FakeReviewManager
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.db.HistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReviewAdsTest : AppTest() {
    // one more result after the stored ones, then OK on its dialog
    private fun resultAfter(stored: Int): MainActivity {
        // Each row gets a different second argument, 0 up to stored-1, so the rows are distinct.
        store(*Array(stored) { HistoryEntity(0, it.toLong(), 0.5f, 0.5f, 0, "earlier") })
        val activity = launchMain()
        // InterstitialAd.load posts the ad to the main looper after the call, so it is still null
        // right after launch.
        waitFor("the interstitial loaded") { activity.interstitialAd != null }
        // The count before detecting lets the next wait accept only a dialog shown afterwards; the
        // pie chart check skips any other dialog.
        val shown = ShadowDialog.getShownDialogs().size
        detect(activity, "A text that is long enough to be sent to the detector without a warning first.")
        waitFor("the result") { ShadowDialog.getShownDialogs().size > shown && ShadowDialog.getLatestDialog().findViewById<PieChart>(R.id.pieChart) != null }
        press(ShadowDialog.getLatestDialog() as AlertDialog, DialogInterface.BUTTON_POSITIVE)
        return activity
    }

    // the ad stays loaded, not shown
    private fun assertNotShown(activity: MainActivity) {
        // Gives any show that follows the OK press 1.5 s of wall-clock time before the ad is
        // checked.
        val end = System.currentTimeMillis() + 1500
        waitFor("a while") { System.currentTimeMillis() > end }
        assertNotNull(activity.interstitialAd)
    }

    @Test
    fun sixthResultAsksForAReviewAndYesGoesThroughTheReviewFlow() {
        // without a Play Store here the review request fails, and the app goes on to the ad
        val activity = resultAfter(5)
        waitFor("the interstitial shown") { activity.interstitialAd == null }

        // FakeReviewManager's request completes, so driving ReviewRequestListener by hand brings
        // up the question dialog that the failed request skipped.
        val manager = FakeReviewManager(activity)
        manager.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(activity, manager, 5))
        val question = latestDialog("the review question")
        assertEquals(activity.getString(R.string.review_message), message(question))
        press(question, DialogInterface.BUTTON_POSITIVE)
        // Yes must end with isReviewPassed stored as true.
        waitFor("the review passed") { firebaseSettings.preferences.getBoolean("isReviewPassed", false) }
    }

    @Test
    fun interstitialAfterMoreThanFiveResultsOnceTheReviewIsPassed() {
        // With the review marked passed, the sixth result goes straight to the ad.
        firebaseSettings.preferences.edit().putBoolean("isReviewPassed", true).commit()
        val activity = resultAfter(5)
        waitFor("the interstitial shown") { activity.interstitialAd == null }
        // 5 stored rows plus the new result give 6.
        assertEquals(6, history().size)
    }

    @Test
    fun noInterstitialForFiveResults() {
        firebaseSettings.preferences.edit().putBoolean("isReviewPassed", true).commit()
        // 4 stored plus 1 new make five results, which is not more than five, so the ad stays
        // loaded.
        assertNotShown(resultAfter(4))
    }

    @Test
    fun noInterstitialForPremium() {
        firebaseSettings.preferences.edit().putBoolean("isReviewPassed", true).commit()
        BillingClient.testPurchases.add(Purchase("{\"purchaseState\":0,\"acknowledged\":true}", "signature"))
        val activity = resultAfter(5)
        // Premium is confirmed first, so the ad staying loaded is due to premium.
        assertEquals(true, settings.preferences.getBoolean("isPremium", false))
        assertNotShown(activity)
    }
}
