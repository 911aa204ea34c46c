package me.caldedor.chatgptdetector.activities

import callback.ActionCallback

class NoOpCallback : ActionCallback {
    override fun onAction() {
    }
}
