/*
 * Shows the history products as rows, one per HistoryProductData, and gets items only through
 * submitList. It diffs them with HistoryProductDiffCallback, so any field change replaces the row.
 */
package com.melsavia.bankpocztowy.history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryProductBinding as ItemHistoryProductBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

class HistoryProductsAdapter : ListAdapter<HistoryProductData, HistoryProductsAdapter.HistoryProductViewHolder>(HistoryProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryProductViewHolder {
        // Inflates against the parent without attaching, as RecyclerView requires, so the parent's
        // layout params apply.
        val binding = ItemHistoryProductBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return HistoryProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class HistoryProductViewHolder(private val binding: ItemHistoryProductBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HistoryProductData) {
            binding.name.text = item.name

            // The funds value and its label appear or vanish together, keyed on balance. The card
            // number has its own check, so a product can show either one, both or neither.
            binding.funds.visibility = if (item.balance != null) View.VISIBLE else View.GONE
            binding.fundsLabel.visibility = if (item.balance != null) View.VISIBLE else View.GONE
            binding.number.visibility = if (item.cardNumber != null) View.VISIBLE else View.GONE

            // Absent values are written as empty text rather than skipped, so a recycled row never
            // keeps the previous product's balance or number.
            binding.funds.text = item.balance?.formatWithCurrency() ?: ""
            binding.number.text = item.cardNumber ?: ""
        }
    }
}
