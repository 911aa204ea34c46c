package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// Stand-in for Firebase Remote Config (no Firebase server here): holds the settings and the defaults read from
// the app's XML; fetchAndActivate() activates the values its server holds (none unless a test sets one), and a
// value is the activated one, else the default.
class FirebaseRemoteConfig private constructor() {
    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    val defaults = HashMap<String, String>()
    private var activated = mapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    // reads the <entry><key/><value/></entry> pairs of a defaults XML resource
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.END_TAG -> tag = null
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> defaults[key!!] = parser.text
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    // answers whether it activated something new
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activated != testValues
        activated = HashMap(testValues)
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    companion object {
        private val instance = FirebaseRemoteConfig()

        // The values the stand-in's server holds; only a test's own call sets one
        val testValues = HashMap<String, String>()

        @JvmStatic
        fun getInstance() = instance
    }
}

// Stand-in for Firebase Remote Config (no Firebase server here): its settings.
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
