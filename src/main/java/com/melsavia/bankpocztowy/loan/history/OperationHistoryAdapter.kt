/*
 * Displays loan operations page by page as history cards. The paging base class supplies the items
 * and diffs them with the shared callback. Each holder hands drawing, image loading through
 * Picasso with the base URL, and click handling to HistoryItemBinder.
 */
package com.melsavia.bankpocztowy.loan.history

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryCardBinding
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.history.HistoryItemBinder
import com.squareup.picasso.Picasso

internal class OperationHistoryAdapter(
  private val picasso: Picasso,
  private val baseUrl: String,
  private val itemClicked: (OperationData) -> Unit
) : PagingDataAdapter<OperationData, OperationHistoryAdapter.OperationViewHolder>(HistoryItemBinder.diffCallback()) {
  public override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
    val item = getItem(position)
    // getItem gives null for a position whose page has not loaded yet, and such a row is left
    // unbound.
    if (item != null) {
      holder.bind(item)
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder =
      OperationViewHolder(ItemHistoryCardBinding.inflate(parent.context.getLayoutInflater(), parent,
      false))

  /**
   * The class is inner so that each holder can use the adapter's picasso, baseUrl and itemClicked.
   */
  internal inner class OperationViewHolder(
    public val binding: ItemHistoryCardBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    public fun bind(item: OperationData) {
      HistoryItemBinder.bind(binding.container, item, picasso, baseUrl, itemClicked)
    }
  }
}
