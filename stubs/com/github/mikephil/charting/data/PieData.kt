package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface

// Stand-in for MPAndroidChart (not served by the registries here): the chart's data set and how its values are written.
class PieData(val dataSet: PieDataSet) {
    var valueTextSize = 13f
        private set
    var valueTypeface: Typeface = Typeface.DEFAULT
        private set
    var valueTextColor = Color.BLACK
        private set

    fun setValueTextSize(size: Float) {
        valueTextSize = size
    }

    fun setValueTypeface(typeface: Typeface) {
        valueTypeface = typeface
    }

    fun setValueTextColor(color: Int) {
        valueTextColor = color
    }
}
