/*
 * Fills one hold row from a HoldViewData and sends taps on the row back through a callback from
 * the caller, so the holder keeps no state beyond its binding.
 */
package com.melsavia.bankpocztowy.holds.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.RowHoldBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.extensions.getAmountColor
import com.melsavia.bankpocztowy.utils.format.DateFormatter

class HoldViewHolder(
    private val binding: RowHoldBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: HoldViewData, onHoldClick: (HoldViewData) -> Unit) {
        with(binding) {
            dateText.text = DateFormatter.formatDM2lines(data.date)
            amountText.text = data.amount.formatWithCurrency(
                true,
                false
            )
            amountText.setTextColor(data.amount.getAmountColor(itemView.context))
            headerText.text = data.title
            descriptionText.text = data.description

            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows.
            root.setOnClickListener {
                onHoldClick(data)
            }
        }
    }
}
