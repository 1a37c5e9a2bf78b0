/*
 * Shows a single clickable header row inflated from a caller-supplied layout and forwards each tap
 * on it to a callback.
 */
package com.melsavia.bankpocztowy.planned

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.extensions.layoutInflater

class PlannedOperationsAdapter(
  @LayoutRes private val layoutRes: Int,
  private val onHeaderClick: () -> Unit
) : RecyclerView.Adapter<PlannedOperationsAdapter.HeaderViewHolder>() {
  /**
   * Inner so the click listener can reach the adapter's onHeaderClick callback.
   */
  inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
      view.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
      onHeaderClick()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
    val view = parent.context.layoutInflater.inflate(layoutRes, parent, false)
    return HeaderViewHolder(view)
  }

  /**
   * Nothing to bind, because the inflated layout is static.
   */
  override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {}

  /**
   * Always exactly one row, so the position is always 0.
   */
  override fun getItemCount() = 1
}
