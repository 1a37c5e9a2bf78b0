/*
 * Supplies one fixed header row above the filter list, inflated from the products header layout.
 */
package com.melsavia.bankpocztowy.history.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductsHeaderBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

internal class HistoryFilterHeaderAdapter : RecyclerView.Adapter<HistoryFilterHeaderAdapter.HeaderViewHolder>() {

    class HeaderViewHolder(binding: ProductsHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ProductsHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return HeaderViewHolder(binding)
    }

    /**
     * There is nothing to bind: the header has no per-item data, and the holder does not even keep
     * its binding.
     */
    override fun onBindViewHolder(
        holder: HeaderViewHolder,
        position: Int,
    ) {
    }
}
