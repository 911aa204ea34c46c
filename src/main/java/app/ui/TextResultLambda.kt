package app.ui

import com.google.mlkit.vision.text.Text
import kotlin.jvm.internal.Lambda

object TextResultLambda : Lambda<Unit>(1), (Text) -> Unit {
    override fun invoke(text: Text) {}
}
