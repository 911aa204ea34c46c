/*
 * Single shared handler for recognized text that ignores its input, so invoking it has no effect.
 */
package app.ui

import com.google.mlkit.vision.text.Text

object TextResultLambda : (Text) -> Unit {
    override fun invoke(text: Text) {}
}
