/*
 * Fills one hold row from a CardHoldData and passes row taps on to a HoldsListener.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HoldItemBinding
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.utils.Formatter

internal class CardHoldViewHolder(
    private val binding: HoldItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun onRowClick(
        interactionListener: HoldsListener,
        data: CardHoldData,
        view: View
    ) = interactionListener.onHoldAction(data)

    fun bind(data: CardHoldData, interactionListener: HoldsListener) = with(binding) {
        // The formatted amount always gets a leading minus, so each hold reads as a debit.
        amountText.text = "-${data.hold.amount.formatNumber()}"
        dateText.text = Formatter.formatDateStyleH(data.hold.date)
        // A null place shows as an empty header rather than the text null.
        headerText.text = data.hold.place ?: ""
        descriptionText.text = data.description
        // The listener is set again on every bind, so a recycled row reports its current data.
        root.setOnClickListener { this@CardHoldViewHolder.onRowClick(interactionListener, data, it) }
    }
}
