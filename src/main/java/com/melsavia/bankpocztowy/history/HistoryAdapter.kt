/*
 * Shows paged OperationData items in a RecyclerView. The paging base class compares pages with
 * HistoryItemBinder.diffCallback(), onCreateViewHolder inflates one row binding, and
 * onBindViewHolder hands the item to ViewHolder.bind, which passes the adapter's picasso, baseUrl
 * and click callback to HistoryItemBinder.bind.
 */
package com.melsavia.bankpocztowy.history

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryBinding
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.squareup.picasso.Picasso

class HistoryAdapter(
    private val picasso: Picasso,
    private val baseUrl: String,
    private val itemClicked: (OperationData) -> Unit,
) : PagingDataAdapter<OperationData, HistoryAdapter.ViewHolder>(HistoryItemBinder.diffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = parent.context.getLayoutInflater()
        return ViewHolder(ItemHistoryBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and those rows are left
        // unbound.
        this.getItem(position)?.let(holder::bind)
    }

    /**
     * Inner so that bind can read the adapter's constructor properties.
     */
    inner class ViewHolder(
        val binding: ItemHistoryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OperationData) {
            HistoryItemBinder.bind(binding, item, picasso, baseUrl, itemClicked)
        }
    }
}
