package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

// Stand-in for ML Kit text recognition (it runs only on Android devices): the recogniser's factory.
object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions) = TextRecognizer()
}

// Stand-in for ML Kit text recognition (it runs only on Android devices): recognises the text for real with
// Debian's tesseract command, in the background; the result comes as a Task.
class TextRecognizer : Closeable {
    private var closed = false

    fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        thread(isDaemon = true, name = "text-recognition") {
            val file = File.createTempFile("input", ".img")
            try {
                check(!closed) { "the recognizer is closed" }
                file.writeBytes(image.bytes)
                val process = ProcessBuilder("tesseract", file.path, "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start()
                val output = process.inputStream.bufferedReader().readText()
                if (process.waitFor() != 0) throw IOException("tesseract failed with exit code " + process.exitValue())
                // Only the whole text is kept, while ML Kit's Text also gives blocks, lines and
                // their boxes.
                source.setResult(Text(output.trim()))
            } catch (e: Exception) {
                source.setException(e)
            } finally {
                file.delete()
            }
        }
        return source.task
    }

    override fun close() {
        closed = true
    }
}

// Stand-in for ML Kit text recognition (it runs only on Android devices): the recognised text.
class Text(val text: String)
