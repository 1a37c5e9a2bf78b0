/*
 * Renders one booking row with the date on two lines, the title, the counterparty name and an
 * amount whose sign and colour follow the booking side. Taps are forwarded to the supplied
 * callback. The side drives three small mappings, so name, sign and colour agree for credit and
 * debit.
 */
package com.melsavia.bankpocztowy.history.rejected

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowHoldBinding
import com.melsavia.bankpocztowy.domain.amount.Sign
import com.melsavia.bankpocztowy.domain.amount.formatSignedWithCurrency
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import pl.envelobank.aplikacja.R

class OperationViewHolder(
    private val binding: RowHoldBinding,
    private val onClick: (OperationData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun onRowClicked(data: OperationData, view: View) {
        onClick(data)
    }

    private fun counterpartyName(data: OperationData): String {
        // CREDIT shows the remitter and DEBIT the beneficiary. A missing name shows as blank text,
        // while a null side throws.
        return when (data.side!!) {
            BookingSide.CREDIT -> data.remitterName ?: ""
            BookingSide.DEBIT -> data.beneficiaryName ?: ""
        }
    }

    private fun signFor(side: BookingSide): Sign = when (side) {
        BookingSide.CREDIT -> Sign.PLUS
        BookingSide.DEBIT -> Sign.MINUS
    }

    private fun colorFor(side: BookingSide): Int = when (side) {
        BookingSide.CREDIT -> R.color.history_positive_value
        BookingSide.DEBIT -> R.color.history_negative_value
    }

    /**
     * Every call sets every field and replaces the click listener, so a recycled row never keeps
     * an earlier item's content. Both side and transactionValue must be non-null.
     */
    fun bind(data: OperationData) {
        binding.apply {
            dateText.text = DateFormatter.formatDM2lines(data.plannedDate)
            headerText.text = data.title ?: ""
            descriptionText.text = counterpartyName(data)
            amountText.text = data.transactionValue!!.formatSignedWithCurrency(signFor(data.side!!))
            amountText.setTextColor(ContextCompat.getColor(root.context, colorFor(data.side!!)))
            root.setOnClickListener { view -> onRowClicked(data, view) }
        }
    }
}
