/*
 * Robolectric test of Api.callDetect against local HTTP servers. answer() blocks until the
 * callback fires on OkHttp's thread and turns either the result or the error message into one
 * string. The test covers a valid answer, a non-2xx status, an answer lacking the four values, the
 * identifying headers, and a refused connection. Between cases it repoints the detector.url system
 * property.
 */
package me.caldedor.chatgptdetector

import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.sun.net.httpserver.HttpServer
import detection.DetectCallback
import me.caldedor.chatgptdetector.activities.MainActivity
import me.caldedor.chatgptdetector.api.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class ApiTest : AppTest() {
    // what the Api answers for the text: the result's values, or the error's message
    private fun answer(activity: MainActivity, model: String): String {
        // get() below has no timeout, so a callback that never fires would hang the test.
        val answer = CompletableFuture<String>()
        Api.callDetect(activity, model, "One sentence. Another one here.", object : DetectCallback {
            override fun onResult(maxTokens: Int, usedTokens: Int, fakeProbability: Float, realProbability: Float, text: String, roberta: String) {
                // The sum of fake and real is printed instead of each, so the check holds for any
                // split that adds up to 1.0.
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
        // The unknown model "small" gets a 404, which Api wraps as IOException("HTTP 404").
        // Error(e)'s message is the cause's toString(), class name included.
        assertEquals("error: java.io.IOException: HTTP 404", answer(activity, "small"))

        // the request carries the app's package and the SHA-1 of its signing certificate
        val cert = Signature(byteArrayOf(0x30, 0x03, 0x02, 0x01, 0x07))
        // The package gets a SigningInfo with one known certificate, so the hash sent in the
        // header can be recomputed below.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(cert)) }
        val headers = ArrayList<String?>()
        // Port 0 lets the system pick a free port, read back through other.address.port.
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        other.createContext("/") {
            headers += listOf("X-Android-Package", "X-Android-Cert").map(it.requestHeaders::getFirst)
            // A 200 with body {} passes the status check, so the error comes from getDouble on the
            // missing keys.
            it.sendResponseHeaders(200, 2)
            it.responseBody.use { body -> body.write("{}".toByteArray()) }
        }
        other.start()
        System.setProperty("detector.url", "http://127.0.0.1:" + other.address.port)
        assertTrue(answer(activity, "base").startsWith("error: org.json.JSONException"))
        other.stop(0)
        // The expected header is the certificate's SHA-1 in lowercase hex, two digits per byte.
        val sha1 = MessageDigest.getInstance("SHA-1").digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(listOf("me.caldedor.chatgptdetector", sha1), headers)

        // The detector's address is reused after it stops, so nothing listens there and the
        // connection is refused.
        detector.stop()
        System.setProperty("detector.url", detector.url())
        assertTrue(answer(activity, "base").startsWith("error: java.net.ConnectException"))
    }
}
