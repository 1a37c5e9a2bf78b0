/*
 * Draws a divider dividerPx high below each visible RecyclerView item, reserving that space with a
 * bottom offset and painting the drawable into it across the list's inner width.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class VehicleDividerDecoration(
        val context: Context,
        val divider: Drawable,
        private val dividerDp: Int = 1
) : RecyclerView.ItemDecoration() {
    /**
     * The dp size is scaled by screen density before being passed to roundToInt. For example, 1 dp
     * at density 3.0 gives 3.0.
     */
    private val dividerPx = (dividerDp * context.resources.displayMetrics.density).roundToInt()

    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Every item, the last included, gets dividerPx of extra space below it; for example, 1 dp
        // at density 2.625 rounds to 3 px.
        outRect.set(0, 0, 0, dividerPx)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        with(parent) {
            val left = paddingLeft
            val right = width - paddingRight
            children.forEach {
                val params = (it.layoutParams as RecyclerView.LayoutParams)
                // The divider starts below the child's bottom margin, so it fills the gap reserved
                // by getItemOffsets.
                val top = it.bottom + params.bottomMargin
                val bottom = top + dividerPx
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
