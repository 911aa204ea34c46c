package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException

// Stand-in for ML Kit text recognition (it runs only on Android devices): an image to recognise, kept as
// encoded image bytes.
class InputImage private constructor(val bytes: ByteArray) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            val input = context.contentResolver.openInputStream(imageUri) ?: throw IOException("Cannot open $imageUri")
            return InputImage(input.use { it.readBytes() })
        }

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            val png = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
            return InputImage(png.toByteArray())
        }
    }
}
