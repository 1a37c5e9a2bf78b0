/*
 * Layout helpers for RecyclerView: check whether every item is completely visible, adjust
 * overscroll to match, and keep an outside container as tall as one laid-out item. Each overscroll
 * helper adds a layout listener that removes itself on the first layout change and then checks
 * visibility. The height sync waits for a global layout of the item view, then posts a measurement
 * and copies the measured height to the container.
 */
package com.melsavia.bankpocztowy.extensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.isListFullyVisible(): Boolean {
    return isAllItemsVisible()
}

/**
 * Needs a LinearLayoutManager and an adapter, otherwise throws IllegalArgumentException. With 5
 * items it is true only when the last completely visible position is 4 and the first is 0.
 */
private fun RecyclerView.isAllItemsVisible(): Boolean {
    val linearLayoutManager = (layoutManager as? LinearLayoutManager)
            ?: throw IllegalArgumentException("Layout manager is not a LinearLayoutManager.")
    val items = adapter?.itemCount ?: throw IllegalArgumentException("Adapter is not set.")

    return linearLayoutManager.findLastCompletelyVisibleItemPosition() == items - 1 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
}

fun RecyclerView.applyOverScrollWhenFitting() {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed first, so the check runs only once; later changes to the data do not
            // re-evaluate overscroll.
            v.removeOnLayoutChangeListener(this)
            if (isListFullyVisible()) {
                // Overscroll is only turned off here, never back on; updateOverScrollOnLayout sets
                // either mode.
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    })
}

fun RecyclerView.syncContainerHeight(index: Int, container: View) {
    // Does nothing without a layout manager or when no view is laid out at index.
    layoutManager?.findViewByPosition(index)?.let {
        it.viewTreeObserver.addOnGlobalLayoutListener(createHeightSyncListener(it, container))
    }
}

private fun createHeightSyncListener(firstChild: View, container: View): ViewTreeObserver.OnGlobalLayoutListener {
    return object : ViewTreeObserver.OnGlobalLayoutListener {
        private fun syncHeight(view: View, container: View) {
            // Exact current width with unbounded height gives the height the content asks for at
            // that width.
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Layout params are reassigned only when the height differs, and reassigning them
            // requests a new layout of the container.
            if (container.layoutParams.height != view.measuredHeight) {
                container.layoutParams = container.layoutParams.apply {
                    height = view.measuredHeight
                }
            }
        }

        override fun onGlobalLayout() {
            // Posted, so the measurement runs on a later pass of the main message loop instead of
            // inside this callback.
            firstChild.post {
                syncHeight(firstChild, container)
            }

            // Removed after the first callback, so the container is resized once and does not
            // follow later size changes of the item.
            firstChild.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

fun RecyclerView.updateOverScrollOnLayout() {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            // Evaluated once, on the first layout change after this call.
            overScrollMode = if (isListFullyVisible()) {
                View.OVER_SCROLL_NEVER
            } else {
                View.OVER_SCROLL_ALWAYS
            }
        }
    })
}
