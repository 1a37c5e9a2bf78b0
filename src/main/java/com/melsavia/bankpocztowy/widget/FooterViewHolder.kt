/*
 * Keeps the footer binding public so the adapter can change visibility, and forwards retry taps to
 * the given callback.
 */
package com.melsavia.bankpocztowy.widget

import androidx.recyclerview.widget.RecyclerView
import app.binding.PagingLoadStateFooterBinding as ItemPagingLoadStateFooterBinding
class FooterViewHolder(
    val binding: ItemPagingLoadStateFooterBinding,
    private val onRetryClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once when the holder is created, not on each bind.
     */
    init {
        binding.retryButton.setOnClickListener { onRetryClick() }
    }
}
