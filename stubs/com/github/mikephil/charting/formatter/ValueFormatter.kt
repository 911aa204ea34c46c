package com.github.mikephil.charting.formatter

// Stand-in for MPAndroidChart (not served by the registries here): turns a slice's value into its text.
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
