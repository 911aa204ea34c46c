/*
 * Each call builds a fresh FirebaseSettings from the application instance, which must already be
 * set.
 */
package me.caldedor.chatgptdetector.activities

import config.FirebaseSettings
import me.caldedor.chatgptdetector.MyApplication

object MainDependencyProvider : (() -> FirebaseSettings) {
    override fun invoke(): FirebaseSettings {
        return FirebaseSettings(MyApplication.getInstance())
    }
}
