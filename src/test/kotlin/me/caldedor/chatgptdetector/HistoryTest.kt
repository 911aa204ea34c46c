/*
 * Robolectric test of the history screen. Three rows are stored with numOfRecords set to 2, and
 * only the two newest show, each with text, fake percentage, model label, date and green bar
 * width. Clicking a row and answering yes loads its text into the editor and closes the screen.
 */
package me.caldedor.chatgptdetector

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import app.settings.HistoryFragment
import com.google.android.material.textview.MaterialTextView
import me.caldedor.chatgptdetector.db.HistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTest() {
    @Test
    fun listsTheNewestResultsAndLoadsOneIntoTheEditor() {
        // numOfRecords caps the list, so only two of the three stored entries are shown.
        settings.preferences.edit().putInt("numOfRecords", 2).commit()
        // Entries are stored out of time order, so the list has to sort by createdAt to show the
        // newest first. Id 0 lets Room generate the key.
        store(
            HistoryEntity(0, 1_000_000, 0.5f, 0.5f, 0, "oldest"),
            HistoryEntity(0, 3_000_000, 0.123451f, 0.876549f, 1, "newest"),
            HistoryEntity(0, 2_000_000, 0.9f, 0.1f, 0, "middle"),
        )
        val activity = launchMain()
        val fragment = open<HistoryFragment>(activity, R.id.history)
        waitFor("the list") { fragment.rvHistory.childCount == 2 }

        val rows = (0..1).map { fragment.rvHistory.getChildAt(it) }
        fun text(row: View, id: Int) = row.findViewById<MaterialTextView>(id).text.toString()
        assertEquals(listOf("newest", "middle"), rows.map { text(it, R.id.mtvText) })
        // 0.123451 × 100 shows as "12.35%" and 0.9 × 100 as "90.0%".
        assertEquals(listOf("12.35%", "90.0%"), rows.map { text(it, R.id.mtvPercentage) })
        // roberta 1 is labelled Large and 0 Base.
        assertEquals(listOf("Large", "Base"), rows.map { it.findViewById<TextView>(R.id.mbRoberta).text.toString() })
        assertEquals(SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(3_000_000L), text(rows[0], R.id.mtvDate))
        val density = Resources.getSystem().displayMetrics.density
        // The expected width is real × 200 dp converted to pixels with the system density and
        // truncated: 0.876549 × 200 × density.
        assertEquals((0.876549f * 200 * density).toInt(), rows[0].findViewById<View>(R.id.llGreen).layoutParams.width)

        rows[0].performClick()
        press(latestDialog("the load question"), DialogInterface.BUTTON_POSITIVE)
        waitFor("the text in the editor") { activity.etText.text.toString() == "newest" }
        waitFor("the history closed") { activity.supportFragmentManager.fragments.isEmpty() }
    }
}
