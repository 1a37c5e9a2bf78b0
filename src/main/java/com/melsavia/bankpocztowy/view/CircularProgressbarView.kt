/*
 * Draws a full ring in the divider colour with an arc in the red colour over it. setProgress
 * stores the clamped value and asks for a redraw, and onDraw turns that value into the arc's
 * sweep.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import pl.envelobank.aplikacja.R

/**
 * A ring whose arc, drawn clockwise from the top, covers [progress] percent (0-100) of the circle.
 */
class CircularProgressbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * A stroke 4 dp wide, in pixels; at a density of 2 it is 8 px.
     */
    private val stroke = 4 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = ContextCompat.getColor(context, R.color.divider)
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = ContextCompat.getColor(context, R.color.red)
    }
    private val oval = RectF()

    private var progress: Float = 0f

    fun setProgress(progress: Float) {
        // Values outside 0–100 are clamped, so 150 becomes 100 and -5 becomes 0; invalidate
        // schedules onDraw.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep the whole ring inside the view.
        val inset = stroke / 2
        oval.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(oval, trackPaint)
        // -90 degrees is the top of the circle, and the sweep is progress percent of 360; for
        // example, 25 gives a 90-degree arc, a clockwise quarter.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, arcPaint)
    }
}
