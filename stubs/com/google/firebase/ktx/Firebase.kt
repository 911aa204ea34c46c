package com.google.firebase.ktx

// Stand-in for Firebase Remote Config (no Firebase server here): the entry point its extensions hang on.
object Firebase
