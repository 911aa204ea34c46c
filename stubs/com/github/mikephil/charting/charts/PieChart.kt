/*
 * Unlike MPAndroidChart's PieChart, which is a ViewGroup that also handles touch, this is a plain
 * View. The rotation, drag and tap-to-highlight settings are stored, but nothing reads them.
 */
package com.github.mikephil.charting.charts

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

// Stand-in for MPAndroidChart (not served by the registries here): a pie chart View that draws its
// slices in their colours, a hole, and each slice's label and value, the value formatted by the
// data set's ValueFormatter (as a percentage of the whole with setUsePercentValues(true)).
class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * The description and legend are never drawn here, whereas the library draws both by default.
     */
    val description = Description()
    val legend = Legend()
    var data: PieData? = null
    var isUsePercentValuesEnabled = false
        private set
    var dragDecelerationFrictionCoef = 0.9f
    var isDrawHoleEnabled = true
    var holeRadius = 50f
    var transparentCircleRadius = 55f
    var rotationAngle = 270f
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    /**
     * Center text is never drawn, whatever this flag says; the library draws it when it is
     * enabled.
     */
    var isDrawCenterTextEnabled = true
        private set
    private var holeColor = Color.WHITE
    private var transparentCircleColor = Color.WHITE
    private var transparentCircleAlpha = 100
    private var entryLabelColor = Color.WHITE
    private var entryLabelTextSize = 13f
    private val offsets = FloatArray(4)
    private var highlighted: Array<Highlight>? = null
    private var phaseY = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setUsePercentValues(enabled: Boolean) {
        isUsePercentValuesEnabled = enabled
    }

    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom
    }

    fun setHoleColor(color: Int) {
        holeColor = color
    }

    fun setTransparentCircleColor(color: Int) {
        transparentCircleColor = color
    }

    fun setTransparentCircleAlpha(alpha: Int) {
        transparentCircleAlpha = alpha
    }

    fun setDrawCenterText(enabled: Boolean) {
        isDrawCenterTextEnabled = enabled
    }

    fun setEntryLabelColor(color: Int) {
        entryLabelColor = color
    }

    fun setEntryLabelTextSize(size: Float) {
        entryLabelTextSize = size
    }

    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs
        invalidate()
    }

    // grows the slices from nothing along the easing curve
    fun animateY(durationMillis: Int, easing: TimeInterpolator) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = durationMillis.toLong()
        animator.interpolator = easing
        animator.addUpdateListener {
            phaseY = it.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no data nothing is drawn, whereas the library draws its no-data text.
        val data = data ?: return
        val dataSet = data.dataSet
        val total = dataSet.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val density = resources.displayMetrics.density
        val left = offsets[0] * density
        val top = offsets[1] * density
        val width = width - left - offsets[2] * density
        val height = height - top - offsets[3] * density
        val radius = min(width, height) / 2 - dataSet.selectionShift * density
        val cx = left + width / 2
        val cy = top + height / 2
        val inner = if (isDrawHoleEnabled) radius * holeRadius / 100 else 0f
        var angle = rotationAngle
        dataSet.entries.forEachIndexed { index, entry ->
            val sweep = entry.value / total * 360f * phaseY
            val shift = if (highlighted?.any { it.x.toInt() == index } == true) dataSet.selectionShift * density else 0f
            val middle = Math.toRadians((angle + sweep / 2).toDouble())
            val dx = (cos(middle) * shift).toFloat()
            val dy = (sin(middle) * shift).toFloat()
            // with the hole, a slice is a ring's piece: an arc stroked between the hole and the rim
            val arcRadius = (radius + inner) / 2
            paint.color = dataSet.colors[index % dataSet.colors.size]
            paint.style = if (inner > 0f) Paint.Style.STROKE else Paint.Style.FILL
            paint.strokeWidth = radius - inner
            canvas.drawArc(RectF(cx - arcRadius + dx, cy - arcRadius + dy, cx + arcRadius + dx, cy + arcRadius + dy), angle + dataSet.sliceSpace / 2, sweep - dataSet.sliceSpace, inner == 0f, paint)
            paint.style = Paint.Style.FILL
            val labelRadius = if (inner > 0f) (radius + inner) / 2 else radius * 0.6f
            val x = cx + (cos(middle) * labelRadius).toFloat()
            val y = cy + (sin(middle) * labelRadius).toFloat()
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = data.valueTypeface
            paint.color = entryLabelColor
            paint.textSize = entryLabelTextSize * density
            canvas.drawText(entry.label, x, y, paint)
            val value = if (isUsePercentValuesEnabled) entry.value / total * 100f else entry.value
            paint.color = data.valueTextColor
            paint.textSize = data.valueTextSize * density
            canvas.drawText(dataSet.valueFormatter?.getFormattedValue(value) ?: value.toString(), x, y + paint.textSize, paint)
            angle += sweep
        }
        if (inner > 0f) {
            val outer = radius * transparentCircleRadius / 100
            paint.color = transparentCircleColor
            paint.alpha = transparentCircleAlpha
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = outer - inner
            canvas.drawCircle(cx, cy, (outer + inner) / 2, paint)
            paint.style = Paint.Style.FILL
            paint.color = holeColor
            canvas.drawCircle(cx, cy, inner, paint)
        }
    }
}
