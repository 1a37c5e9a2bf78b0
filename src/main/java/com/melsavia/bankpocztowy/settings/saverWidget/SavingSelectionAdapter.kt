/*
 * Shows the chosen savings accounts in a RecyclerView, one row per WidgetSelectSaving with its
 * name, formatted account number and funds with currency. Rows are compared by the callback from
 * createDiffCallback, so callers update the list with submitList instead of notifying changes
 * themselves.
 */
package com.melsavia.bankpocztowy.settings.saverWidget

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectedSavingsItemBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.Formatter

internal class SavingSelectionAdapter :
        ListAdapter<WidgetSelectSaving, SavingSelectionAdapter.SavingViewHolder>(
                createDiffCallback()
        ) {

    inner class SavingViewHolder(val binding: SelectedSavingsItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WidgetSelectSaving) {
            // savingData may be null, and then every field falls back to an empty string, so the
            // row shows blank text.
            val savingData = item.savingData
            binding.header.text = savingData?.name.orEmpty()
            binding.nrbNumber.text = Formatter.formatAccountNumber(savingData?.number.orEmpty())
            binding.amount.text = savingData?.funds?.formatWithCurrency().orEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavingViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding =
                SelectedSavingsItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return SavingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SavingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
