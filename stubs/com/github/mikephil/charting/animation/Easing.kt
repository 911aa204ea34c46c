package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

// Stand-in for MPAndroidChart (not served by the registries here): easing curves of the chart's animations.
object Easing {
    @JvmField
    val EaseInOutQuad = TimeInterpolator { input ->
        val t = input * 2
        if (t < 1) 0.5f * t * t else -0.5f * ((t - 1) * (t - 3) - 1)
    }
}
