/*
 * Fills one row of the operation history list from an OperationData and supplies the callback used
 * to diff those rows. The booking side decides the amount's sign and colour, which party name is
 * shown, and which placeholder icon waits for the image. Date, header, icon and click handler are
 * set the same way for every side.
 */
package com.melsavia.bankpocztowy.history

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemHistoryBinding
import com.melsavia.bankpocztowy.domain.amount.AmountFormat
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.squareup.picasso.Picasso
import pl.envelobank.aplikacja.R
import timber.log.Timber

object HistoryItemBinder {
/**
 * The amount is rebuilt with a fresh AmountFormat on each bind. The click lambda captures this
 * item, so a recycled view reports the row it was last bound to.
 */
fun bind(binding: ItemHistoryBinding, item: OperationData, picasso: Picasso, baseUrl: String, itemClicked: (OperationData) -> Unit) = with(binding) {
    val context = root.context
    when (item.side) {
        BookingSide.CREDIT -> {
            // A null transactionValue throws here and in the debit branch. Only the unknown-side
            // branch accepts it.
            amountText.text = AmountFormat().format(item.transactionValue!!, true, true, '+')
            amountText.setTextColor(ContextCompat.getColor(context, R.color.history_positive_value))
            descriptionText.text = item.remitterName
        }
        BookingSide.DEBIT -> {
            amountText.text = AmountFormat().format(item.transactionValue!!, true, true, '-')
            amountText.setTextColor(ContextCompat.getColor(context, R.color.history_negative_value))
            descriptionText.text = item.beneficiaryName
        }
        else -> {
            // The amount and description are cleared but no colour is set, so the text colour
            // stays whatever the view last had.
            Timber.d("Unknown BookingSide: ${item.side}, operationId: ${item.title}")
            amountText.text = ""
            descriptionText.text = ""
        }
    }
    dateText.text = DateFormatter.formatDM2lines(item.bookingDate)
    headerText.text = Formatter.emptyIfBlank(item.title)
    // Only CREDIT gets the income icon, so DEBIT and any unknown side share the outcome icon.
    val placeholder = when (item.side) {
        BookingSide.CREDIT -> R.drawable.ic_income
        else   -> R.drawable.ic_outcome
    }
    // The URL is baseUrl and iconUrl joined with no separator, so any slash between them must
    // already be in one of the two strings.
    picasso.load("$baseUrl${item.iconUrl}").placeholder(placeholder).into(typeImage)
    root.setOnClickListener { itemClicked(item) }
}

fun diffCallback(): DiffUtil.ItemCallback<OperationData> = object : DiffUtil.ItemCallback<OperationData>() {
    // Identity is full equality, so any changed field makes DiffUtil treat the row as removed and
    // reinserted rather than updated.
    override fun areItemsTheSame(oldItem: OperationData, newItem: OperationData) = oldItem == newItem
    override fun areContentsTheSame(oldItem: OperationData, newItem: OperationData) = oldItem == newItem
}
}
