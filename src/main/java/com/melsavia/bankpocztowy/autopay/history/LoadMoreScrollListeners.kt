/*
 * Calls back with the list's item count when a downward scroll brings the last item into view, so
 * the caller can load the next page.
 */
package com.melsavia.bankpocztowy.autopay.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object LoadMoreScrollListeners {

  fun create(
    layoutManager: LinearLayoutManager,
    action: (itemCount: Int) -> Unit
  ): RecyclerView.OnScrollListener {
    return LoadMoreScrollListener(layoutManager, action)
  }

  private class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val action: (itemCount: Int) -> Unit
  ) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      if (dy <= 0) {
        return
      }

      layoutManager.run {
        val visibleItemCount = childCount
        val totalItemCount = itemCount
        val pastVisibleItems = findFirstVisibleItemPosition()

        // For example, 5 children shown from position 15 of 20 gives 20 >= 20 and calls
        // action(20); it fires again on each later downward scroll at the end, so callers must
        // cope with repeats.
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
          action(totalItemCount)
        }
      }
    }
  }
}
