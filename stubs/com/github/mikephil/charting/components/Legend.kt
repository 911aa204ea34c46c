package com.github.mikephil.charting.components

// Stand-in for MPAndroidChart (not served by the registries here): the chart's legend, shown when enabled.
class Legend {
    var isEnabled = true
}
