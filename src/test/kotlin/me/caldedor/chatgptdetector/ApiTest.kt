package me.caldedor.chatgptdetector

import com.sun.net.httpserver.HttpServer
import detection.DetectCallback
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.api.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class ApiTest : AppTest() {
    // what the Api answers for the text: the result's values, or the error's message
    private fun answer(activity: MainActivity, model: String): String {
        val answer = CompletableFuture<String>()
        Api.callDetect(activity, model, "One sentence. Another one here.", object : DetectCallback {
            override fun onResult(maxTokens: Int, usedTokens: Int, fakeProbability: Float, realProbability: Float, text: String, roberta: String) {
                answer.complete("$maxTokens $usedTokens ${fakeProbability + realProbability} $roberta")
            }

            override fun onError(error: Error) {
                answer.complete("error: " + error.message)
            }
        })
        return answer.get()
    }

    @Test
    fun answersTheDetectorsValuesOrAnError() {
        val activity = launchMain()
        assertEquals("510 7 1.0 large", answer(activity, "large"))
        assertEquals("error: java.io.IOException: HTTP 404", answer(activity, "small"))

        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        other.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("{}".toByteArray()) } }
        other.start()
        System.setProperty("detector.url", "http://127.0.0.1:" + other.address.port)
        assertTrue(answer(activity, "base").startsWith("error: org.json.JSONException"))
        other.stop(0)

        detector.stop()
        System.setProperty("detector.url", detector.url())
        assertTrue(answer(activity, "base").startsWith("error: java.net.ConnectException"))
    }
}
