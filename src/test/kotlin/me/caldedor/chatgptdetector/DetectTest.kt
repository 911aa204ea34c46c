/*
 * Robolectric tests of the detect flow on MainActivity, using the detector that AppTest starts.
 * They check the result dialog's pie chart and token line, the stored history row, the error
 * dialog after a refused request, and the empty-text and short-text checks.
 */
package me.caldedor.chatgptdetector

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.textview.MaterialTextView
import me.caldedor.chatgptdetector.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DetectTest : AppTest() {
    // sentences of one length read as machine-written to the stand-in detector
    private val uniformText = (1..8).joinToString(" ") { "The model writes sentence number $it with care." }

    private fun resultDialog(): Pair<PieChart, String> {
        // The answer arrives from another thread, so the main looper is pumped until a dialog with
        // the pie chart appears.
        waitFor("the result") { ShadowDialog.getLatestDialog()?.findViewById<PieChart>(R.id.pieChart) != null }
        val dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<PieChart>(R.id.pieChart)!! to dialog.findViewById<MaterialTextView>(R.id.mtvTokens)!!.text.toString()
    }

    @Test
    fun detectShowsFakeAndRealShareWithTokensAndKeepsTheResult() {
        val activity = launchMain()
        detect(activity, uniformText)
        val (chart, tokens) = resultDialog()

        // The token line shows used over maximum tokens, as the detector reports them.
        assertEquals("Tokens: 72/510", tokens)
        val dataSet = chart.data!!.dataSet
        val (fake, real) = dataSet.entries
        assertEquals(listOf("Fake", "Real"), listOf(fake.label, real.label))
        assertTrue("uniform sentences read as fake", fake.value > real.value)
        // The slices are the detector's two probabilities, so they must sum to 1 within 1e-4.
        assertEquals(1f, fake.value + real.value, 1e-4f)
        assertEquals(listOf(ContextCompat.getColor(activity, R.color.red_light), ContextCompat.getColor(activity, R.color.green_light)), dataSet.colors)
        assertTrue(chart.isUsePercentValuesEnabled)
        // The formatter rounds to two decimals and appends a percent sign: 12.346 gives "12.35%".
        assertEquals("12.35%", dataSet.valueFormatter!!.getFormattedValue(12.346f))
        // Exactly one request was made, to the base model.
        assertEquals(listOf("base"), detector.requests)

        waitFor("the result stored") { history().isNotEmpty() }
        // The row holds the same fake and real values as the chart, roberta 0 for the base model,
        // and the full text.
        assertEquals(listOf(listOf(fake.value, real.value, 0, uniformText)), history())
    }

    @Test
    fun failedRequestShowsErrorAndBringsTheButtonBack() {
        val activity = launchMain()
        // Stopping the detector first makes the request fail to connect.
        detector.stop()
        detect(activity, uniformText)
        val dialog = latestDialog("the error")
        assertEquals(activity.getString(R.string.request_err), message(dialog))
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        waitFor("the button back") { activity.efabDetect.visibility == View.VISIBLE }
        // Once the error is dismissed, the progress indicator is hidden along with the button's
        // return.
        assertEquals(View.GONE, activity.lpi.visibility)
        // A failed request stores no history row.
        assertTrue(history().isEmpty())
    }

    @Test
    fun emptyTextIsAnErrorAndShortTextAsksFirst() {
        val activity = launchMain()
        detect(activity, "")
        assertEquals(activity.getString(R.string.some_text), message(latestDialog("the empty-text error")))
        // Empty text is rejected before any request reaches the detector.
        assertTrue(detector.requests.isEmpty())

        detect(activity, "Short text. Few words.")
        val warning = latestDialog("the short-text warning")
        assertEquals(activity.getString(R.string.too_short_text), message(warning))
        // Yes is pressed inside answerAfterSlide so the answer waits for the button's slide, as in
        // detect().
        answerAfterSlide { press(warning, DialogInterface.BUTTON_POSITIVE) }
        val (_, tokens) = resultDialog()
        // With only 6 tokens used, the not-enough note follows the count on a new line.
        assertEquals("Tokens: 6/510 \n" + activity.getString(R.string.not_enough), tokens)
    }
}
