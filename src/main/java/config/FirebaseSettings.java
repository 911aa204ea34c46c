/*
 * Opens one named SharedPreferences file from the application and exposes it through a public
 * field, so callers share a single store.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import me.caldedor.chatgptdetector.MyApplication;

import org.jetbrains.annotations.NotNull;

public final class FirebaseSettings {

    public final SharedPreferences preferences;

    public FirebaseSettings (final @NotNull MyApplication application) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = application.getSharedPreferences ("firebase_settings_00xff1", Context.MODE_PRIVATE);
    }
}
