package com.github.mikephil.charting.components

// Stand-in for MPAndroidChart (not served by the registries here): the chart's description text, shown when enabled.
class Description {
    var isEnabled = true
}
