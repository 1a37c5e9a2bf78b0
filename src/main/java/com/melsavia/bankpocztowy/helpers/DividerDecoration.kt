/*
 * Draws the given drawable as a horizontal divider under each visible RecyclerView child, spanning
 * the list's width between its left and right padding.
 */
package com.melsavia.bankpocztowy.helpers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)

            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is intrinsicHeight tall;
            // bottom 200, margin 8 and height 2 give top 208 and bottom 210. onDraw paints beneath
            // the items and no getItemOffsets reserves space, so it shows only where margins leave
            // a gap.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + drawable.intrinsicHeight

            drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            drawable.draw(canvas)
        }
    }
}
