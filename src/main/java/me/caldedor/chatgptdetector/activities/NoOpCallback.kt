package me.caldedor.chatgptdetector.activities

import callback.SaveCallback as ActionCallback

class NoOpCallback : ActionCallback {
    override fun onAction() {
    }
}
