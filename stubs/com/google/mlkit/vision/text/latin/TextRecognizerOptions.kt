package com.google.mlkit.vision.text.latin

// Stand-in for ML Kit text recognition (it runs only on Android devices): the options of the Latin-script recogniser.
class TextRecognizerOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
