/*
 * A SaveCallback whose action does nothing, for callers that need no follow-up.
 */
package me.caldedor.chatgptdetector.activities

import callback.SaveCallback

class NoOpCallback : SaveCallback {
    override fun onAction() {
    }
}
