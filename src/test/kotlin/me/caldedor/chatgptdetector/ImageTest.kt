/*
 * Robolectric tests of text recognition from images. A generated PNG of one line is fed through
 * the gallery-pick and camera-capture flows, and the recognised text must reach the editor. The
 * gallery test also covers a denied storage permission and an unreadable file. The camera test
 * checks that the capture writes to the Uri the activity created.
 */
package me.caldedor.chatgptdetector

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import me.caldedor.chatgptdetector.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageTest : AppTest() {
    private val line = "Hello from the image"

    // a PNG that shows the line in black on white
    private fun image(): File {
        val image = BufferedImage(700, 120, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = java.awt.Color.WHITE
        graphics.fillRect(0, 0, 700, 120)
        graphics.color = java.awt.Color.BLACK
        graphics.font = Font(Font.SANS_SERIF, Font.PLAIN, 48)
        graphics.drawString(line, 20, 75)
        // The image is written to a temp file so it can be handed to the activity as a file Uri.
        return File.createTempFile("line", ".png").also { ImageIO.write(image, "png", it) }
    }

    private fun answer(activity: MainActivity, action: String, data: Intent?): Intent {
        // The last activity started for result must have the expected action, and it is answered
        // with RESULT_OK and the given data.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(action, request.action)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
        return request
    }

    @Test
    fun galleryImageIsRecognisedIntoTheEditor() {
        val activity = launchMain()
        activity.mbImage.performClick()
        // The denial is delivered by hand for the storage permission, and the activity reports it
        // with a toast.
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())

        // With the permission granted, the next click starts ACTION_PICK.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.mbImage.performClick()
        answer(activity, Intent.ACTION_PICK, Intent().setData(Uri.fromFile(image())))
        waitFor("the recognised text") { activity.etText.text.toString() == line }
        assertEquals(true, activity.efabDetect.isEnabled)

        activity.mbImage.performClick()
        // An empty .png cannot be decoded, so recognition fails. Detect stays enabled and the
        // progress indicator stays hidden.
        answer(activity, Intent.ACTION_PICK, Intent().setData(Uri.fromFile(File.createTempFile("not", ".png"))))
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Failed to recognize text" }
        assertEquals(listOf(true, View.GONE), listOf(activity.efabDetect.isEnabled, activity.lpi.visibility))
    }

    @Test
    fun cameraPictureIsRecognisedFromTheUriTheAppCreated() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = launchMain()
        activity.mbCamera.performClick()
        val capture = shadowOf(activity).peekNextStartedActivityForResult().intent
        // The capture intent's EXTRA_OUTPUT must be the activity's cameraImageUri, the Uri
        // recognition reads back.
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(activity.cameraImageUri, output)
        // The content resolver serves the PNG for that Uri, so reading it yields the picture as if
        // the camera had saved it.
        shadowOf(app.contentResolver).registerInputStream(output, image().inputStream())
        // The capture answers with no data intent, so the text can come only from the Uri.
        answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, null)
        waitFor("the recognised text") { activity.etText.text.toString() == line }
    }
}
