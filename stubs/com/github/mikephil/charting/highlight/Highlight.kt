package com.github.mikephil.charting.highlight

// Stand-in for MPAndroidChart (not served by the registries here): a highlighted slice (x is its index).
class Highlight(val x: Float, val dataSetIndex: Int)
