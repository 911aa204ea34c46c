/*
 * Robolectric tests of the main editor's paste button and side rail. Paste fills an empty editor
 * directly and asks before replacing existing text. The rail opens and closes with the drag
 * button, horizontal swipes over the editor, and a long press that closes it.
 */
package me.caldedor.chatgptdetector

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorTest : AppTest() {
    @Test
    fun pastePutsTheClipIntoTheEditorAndReplacesTextOnlyAfterYes() {
        val activity = launchMain()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("clip", "first clip"))
        activity.mbPaste.performClick()
        assertEquals("first clip", activity.etText.text.toString())

        clipboard.setPrimaryClip(ClipData.newPlainText("clip", "second clip"))
        activity.mbPaste.performClick()
        // No keeps the first clip, and the next paste asks the same question again.
        press(latestDialog("the replace question"), DialogInterface.BUTTON_NEGATIVE)
        assertEquals("first clip", activity.etText.text.toString())
        activity.mbPaste.performClick()
        press(latestDialog("the replace question"), DialogInterface.BUTTON_POSITIVE)
        assertEquals("second clip", activity.etText.text.toString())
    }

    @Test
    fun railOpensAndClosesWithTheButtonSwipesAndLongPress() {
        val activity = launchMain()
        val rail = activity.rail
        // Each action is followed by 500 ms of main-looper time, so delayed work posted within
        // that span runs before visibility is read.
        fun railAfter(action: () -> Unit): Int {
            action()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            return rail.visibility
        }
        // Down and up are 100 ms apart with a 1 px vertical move, so only the horizontal distance
        // decides: 240 px toggles the rail, 3 px does not.
        fun swipe(fromX: Float, toX: Float) {
            val time = SystemClock.uptimeMillis()
            activity.etText.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100f, 0))
            activity.etText.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 101f, 0))
        }
        assertEquals(View.GONE, rail.visibility)
        // a tap that jitters a little is no swipe
        assertEquals(View.GONE, railAfter { swipe(100f, 103f) })
        assertEquals(View.VISIBLE, railAfter { activity.ibDrag.performClick() })
        assertEquals(View.GONE, railAfter { activity.ibDrag.performClick() })
        // A left-to-right swipe opens the rail, and right-to-left closes it.
        assertEquals(View.VISIBLE, railAfter { swipe(10f, 250f) })
        assertEquals(View.GONE, railAfter { swipe(250f, 10f) })
        assertEquals(View.VISIBLE, railAfter { swipe(10f, 250f) })
        // A long press on the editor closes the open rail.
        assertEquals(View.GONE, railAfter { activity.etText.performLongClick() })
    }
}
