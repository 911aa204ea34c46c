/*
 * Each call creates a new SettingsStore from the application instance, and it throws before that
 * instance is set.
 */
package me.caldedor.chatgptdetector.activities

import config.SettingsStore
import me.caldedor.chatgptdetector.MyApplication

object RepositoryProvider : (() -> SettingsStore) {
    override fun invoke(): SettingsStore {
        return SettingsStore(MyApplication.getInstance())
    }
}
