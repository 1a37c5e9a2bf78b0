/*
 * Paging footer adapter that adds one row while more items load or after loading fails. The row
 * shows a progress indicator while loading and a retry button on error. The retry button runs the
 * callback passed in here.
 */
package com.melsavia.bankpocztowy.widget

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import app.binding.PagingLoadStateFooterBinding as ItemPagingLoadStateFooterBinding
class LoadStateFooterAdapter(
    private val onRetryClick: () -> Unit
) : LoadStateAdapter<FooterViewHolder>() {

    /**
     * NotLoading gives no row, so the footer disappears once a load ends without error.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = when (loadState) {
        is LoadState.Loading -> true
        is LoadState.Error -> true
        else -> false
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        val binding = holder.binding
        // Both visibilities are set on every bind, because one holder is reused as the state
        // changes between Loading and Error.
        binding.retryButton.isVisible = loadState is LoadState.Error
        binding.progressIndicator.isVisible = loadState is LoadState.Loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder =
        FooterViewHolder(
            ItemPagingLoadStateFooterBinding.inflate(parent.context.getLayoutInflater(), parent, false),
            onRetryClick
        )
}
