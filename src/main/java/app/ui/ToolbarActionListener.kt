/*
 * Click handler shared by several toolbar buttons, with the action code picking the behaviour. The
 * handler pastes clipboard text into the activity's text field, opens the gallery or camera after
 * runtime permission checks, toggles the rail, or validates the text before running detection.
 * Permission requests do not open anything in the same click: the system returns the result to the
 * activity with the request code given here. Confirmations and errors go through Material dialogs
 * whose buttons are handled by the dialog listener classes with small codes.
 */
package app.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import me.caldedor.chatgptdetector.R
import me.caldedor.chatgptdetector.activities.MainActivity

class ToolbarActionListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // action selects which button this listener serves: paste, gallery, camera, rail, detect
        when (action) {
            0 -> {
                val cm: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A missing clip, or one with no items, makes the paste button do nothing at all.
                val data = cm.primaryClip
                if (data != null) {
                    if (data.itemCount > 0) {
                        val item: ClipData.Item? = data.getItemAt(0)
                        if (item != null) {
                            // If the field already holds text, the user must confirm the
                            // replacement. The clip item is handed to ItemDialogClickListener,
                            // which receives it when Yes is pressed.
                            if (activity.etText.text.length > 0) {
                                MaterialAlertDialogBuilder(activity)
                                    .setTitle(activity.getString(R.string.warning))
                                    .setMessage(activity.getString(R.string.paste_replace))
                                    .setPositiveButton(
                                        activity.getString(R.string.yes),
                                        ItemDialogClickListener(activity, item, 0)
                                    )
                                    .setNegativeButton(
                                        activity.getString(R.string.no),
                                        DialogButtonListener(
                                            0
                                        )
                                    )
                                    .show()
                            } else {
                                // An empty field is filled directly, with no dialog.
                                activity.etText.setText(item.text)
                            }
                        } else {
                            // The no-text toast appears only when getItemAt returns null, not when
                            // the clipboard is empty.
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.no_text),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            1 -> {
                // Runtime permissions exist only from API 23 (M). Below that, permissions are
                // granted at install, so the gallery opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // STORAGE_PERMISSION_REQUEST lets the activity's permission callback know
                        // this request came from the gallery button.
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            activity.STORAGE_PERMISSION_REQUEST
                        )
                    } else {
                        activity.openGallery()
                    }
                } else {
                    activity.openGallery()
                }
            }

            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both camera branches use the same request code, so the activity's callback
                    // cannot tell which permission set was asked for.
                    val permCode: Int = activity.CAMERA_PERMISSION_REQUEST
                    // Above API 28 (P), only CAMERA is checked. From API 23 to 28, CAMERA and
                    // WRITE_EXTERNAL_STORAGE must both be granted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(
                                arrayOf(Manifest.permission.CAMERA),
                                permCode
                            )
                        } else {
                            activity.openCamera()
                        }
                    } else {
                        if ((activity.checkSelfPermission(Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED) &&
                            (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED)
                        ) {
                            activity.openCamera()
                        } else {
                            // Both permissions are requested again even if one is already granted.
                            // For example, on API 26 with camera allowed and storage denied, the
                            // dialog asks for both.
                            activity.requestPermissions(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                permCode
                            )
                        }
                    }
                } else {
                    activity.openCamera()
                }
            }

            // Action 3 toggles the rail regardless of its current state, unlike the swipe
            // listener.
            3 -> {
                activity.toggleRail()
            }

            else -> {
                // Every action code not handled above lands here. The code checks the text length:
                // empty shows an error, 1 to 49 characters warn, and 50 or more run detection
                // directly.
                val text = activity.etText.text.toString()
                if (text.length > 0) {
                    if (text.length < 50) {
                        // For example, a 30-character text shows this warning. Continue passes
                        // code 1 to MainDialogClickListener, and Cancel passes code 1 to
                        // DialogButtonListener.
                        MaterialAlertDialogBuilder(activity)
                            .setTitle(activity.getString(R.string.warning))
                            .setMessage(activity.getString(R.string.too_short_text))
                            .setPositiveButton(
                                activity.getString(R.string.continue_text),
                                MainDialogClickListener(activity, 1)
                            )
                            .setNegativeButton(
                                activity.getString(R.string.cancel),
                                DialogButtonListener(1)
                            )
                            .show()
                    } else {
                        // A text of exactly 50 characters already skips the warning.
                        activity.runDetection()
                    }
                } else {
                    // Reached only when the field is completely empty; whitespace counts as text.
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.error))
                        .setMessage(activity.getString(R.string.some_text))
                        .setPositiveButton(
                            activity.getString(R.string.ok),
                            DialogButtonListener(2)
                        )
                        .show()
                }
            }
        }
    }
}
