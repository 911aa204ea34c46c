package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF

// Stand-in for MPAndroidChart (not served by the registries here): the slices and how they are drawn.
class PieDataSet(val entries: List<PieEntry>, val label: String) {
    var valueFormatter: ValueFormatter? = null
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    /**
     * Unclamped here, while MPAndroidChart keeps it within 0 to 20 dp.
     */
    var sliceSpace = 0f
    var selectionShift = 18f
    var iconsOffset = MPPointF(0f, 0f)
    var isDrawIconsEnabled = true
        private set

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }
}
