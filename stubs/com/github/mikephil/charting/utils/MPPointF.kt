package com.github.mikephil.charting.utils

// Stand-in for MPAndroidChart (not served by the registries here): a point, in dp.
class MPPointF(val x: Float, val y: Float)
