package me.caldedor.chatgptdetector.api

import android.app.Activity
import app.signature.SignatureHasher
import detection.DetectCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object Api {
    // The detector server; the system property "detector.url" points it elsewhere
    val serverUrl: String
        get() = System.getProperty("detector.url", "https://openai-openai-detector.hf.space")

    private val client = OkHttpClient()

    // Sends the text to the detector's model ("base" or "large") and calls back on OkHttp's thread
    fun callDetect(activity: Activity, modelId: String, text: String, callback: DetectCallback) {
        val request = Request.Builder()
            .url("$serverUrl/$modelId")
            .header("X-Android-Package", activity.packageName)
            .header("X-Android-Cert", SignatureHasher.getSignatureHash(activity))
            .post(text.toRequestBody("text/plain; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError(Error(e))
            }

            override fun onResponse(call: Call, response: Response) {
                // a failed read, a non-2xx status or an answer without the four values is an error
                val values = try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                        val answer = JSONObject(it.body!!.string())
                        arrayOf("max_tokens", "used_tokens", "fake_probability", "real_probability").map(answer::getDouble)
                    }
                } catch (e: Exception) {
                    return callback.onError(Error(e))
                }
                callback.onResult(values[0].toInt(), values[1].toInt(), values[2].toFloat(), values[3].toFloat(), text, modelId)
            }
        })
    }
}
