package me.caldedor.chatgptdetector.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
