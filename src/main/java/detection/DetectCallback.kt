package detection

// Answer of the detector for one text
interface DetectCallback {
    fun onResult(maxTokens: Int, usedTokens: Int, fakeProbability: Float, realProbability: Float, text: String, roberta: String)

    fun onError(error: Error)
}
