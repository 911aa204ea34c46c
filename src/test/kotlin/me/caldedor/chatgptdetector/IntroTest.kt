/*
 * Checks the first start and the update dialog in Robolectric. On the first launch, the launched
 * activity finishes and starts IntroActivity. The intro then types out its description, and its
 * start button leads to MainActivity. A second launch stays on the main screen, so the intro is
 * shown once. The second test sets a higher remote version and expects a non-cancelable update
 * dialog whose positive button opens the store page. With the values cleared, no second dialog
 * appears.
 */
package me.caldedor.chatgptdetector

import android.content.DialogInterface
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.caldedor.chatgptdetector.activities.IntroActivity
import me.caldedor.chatgptdetector.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class IntroTest : AppTest() {
    @Test
    fun firstStartShowsIntroThenMainScreenAndNextStartSkipsIt() {
        val first = launch()
        assertTrue(first.isFinishing)
        // Pops the intent the first launch started; building IntroActivity from it at the next
        // step gives the intro the same intent the app sent.
        val introIntent = shadowOf(first).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, introIntent.component!!.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        val description = intro.getString(R.string.chatgpt_desc)
        // Polls until the whole description is on screen, so the start button and the fully opaque
        // app name are asserted only once typing has ended.
        waitFor("the description typed out") { intro.descriptionView.text.toString() == description }
        assertEquals(View.VISIBLE, intro.startButton.visibility)
        assertEquals(1f, intro.appNameView.alpha)

        intro.startButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)

        // Launched after start was pressed, so the first-start state is already stored and
        // MainActivity must stay open.
        val main = launch()
        assertTrue(!main.isFinishing)
        assertEquals(View.VISIBLE, main.etText.visibility)
    }

    @Test
    fun updateDialogOnlyForAHigherVersionFromRemoteConfig() {
        // "1.1.0" must count as higher than the installed version; restartApp follows so the next
        // launch starts with this value.
        FirebaseRemoteConfig.testValues["version"] = "1.1.0"
        restartApp()
        val activity = launchMain()
        val dialog = latestDialog("the update dialog")
        assertEquals(activity.getString(R.string.update_available_message), message(dialog))
        assertFalse(shadowOf(dialog).isCancelable)
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals("market://details?id=me.caldedor.chatgptdetector", shadowOf(activity).nextStartedActivity.dataString)

        FirebaseRemoteConfig.testValues.clear()
        restartApp()
        launchMain()
        // A count of one is only the update dialog from the first launch, so the launch without a
        // remote version showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
