/*
 * Keeps app settings in encrypted shared preferences protected by an AES-256-GCM master key.
 * Preference keys are encrypted with AES-256-SIV and values with AES-256-GCM.
 */
package config

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import me.caldedor.chatgptdetector.MyApplication

class SettingsStore(application: MyApplication) {

    /**
     * Exposed publicly, so callers can read stored values such as the premium flag.
     */
    val preferences: SharedPreferences

    init {
        val keyGenParameterSpec = MasterKey.Builder(application)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        preferences = EncryptedSharedPreferences
                .create(application,
                        "firebase_settings_00xff0",
                        keyGenParameterSpec,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    /**
     * Stores the premium flag under "isPremium". apply() writes asynchronously, so this returns
     * before the value reaches disk.
     */
    fun setPremium(validCheck: Boolean) {
        preferences.edit().putBoolean("isPremium", validCheck).apply()
    }


}
