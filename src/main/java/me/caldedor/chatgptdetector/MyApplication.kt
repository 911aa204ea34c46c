/*
 * Starts app-wide services at launch: it publishes itself as a static instance, initializes mobile
 * ads and the app-open ad manager, and configures Remote Config. When fetchAndActivate succeeds,
 * the remote version string and upgrade flag are copied into the preferences of the stores that
 * RepositoryProvider and MainDependencyProvider return. On failure only an error is logged and
 * nothing is written. WorkManager gets its configuration from this class, with the scheduler limit
 * raised to Int.MAX_VALUE.
 */
package me.caldedor.chatgptdetector

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import me.caldedor.chatgptdetector.activities.MainDependencyProvider
import me.caldedor.chatgptdetector.activities.RepositoryProvider
import me.caldedor.chatgptdetector.ads.AppOpenManager

class MyApplication :
    Application(),
    Configuration.Provider {
    companion object {
        @JvmField
        var instance: MyApplication? = null

        /**
         * Throws UninitializedPropertyAccessException when called before onCreate has stored the
         * instance.
         */
        fun getInstance(): MyApplication = instance ?: throw UninitializedPropertyAccessException("instance")
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, since the providers used in the fetch callback below reach the
        // application through getInstance.
        instance = this
        MobileAds.initialize(this) { }
        AppOpenManager(this)

        val remoteConfig = Firebase.remoteConfig

        val configSettings =
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 10
            }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These XML defaults answer getString and getBoolean until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val activated: Boolean = task.result
                    Log.d("FirebaseRemoteConfig", "fetchAndActivate successful, activated: $activated")
                    RepositoryProvider().preferences.edit().putString("version", remoteConfig.getString("version")).apply()
                    MainDependencyProvider().preferences.edit().putBoolean("isUpgradeEnabled", remoteConfig.getBoolean("isUpgradeEnabled")).apply()
                } else {
                    Log.e("FirebaseRemoteConfig", "fetchAndActivate failed", task.exception)
                }
            }
    }


    override val workManagerConfiguration: Configuration
        get() =
            Configuration
                .Builder()
                .setMaxSchedulerLimit(Int.MAX_VALUE)
                .build()
}
