package com.github.mikephil.charting.data

// Stand-in for MPAndroidChart (not served by the registries here): one slice's value and label.
class PieEntry(val value: Float, val label: String)
