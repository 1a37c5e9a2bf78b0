/*
 * Shows dashboard transaction history rows in a RecyclerView. ListAdapter compares submitted lists
 * using HistoryDiffCallback. Each bind formats the amount by booking side, fills in the
 * description, date and title, loads the row icon with the injected Picasso from baseUrl plus the
 * item's iconUrl, and resets the vertical padding. A click on any row calls itemClicked, which
 * receives no row data.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.network.pojo.BookingSide
import com.melsavia.bankpocztowy.utils.Formatter
import com.squareup.picasso.Picasso
import app.binding.HistoryItemBinding
import app.dashboard2.DashboardHistoryData
import pl.envelobank.aplikacja.R
import timber.log.Timber

class HistoryAdapter(
    private val picasso: Picasso,
    private val baseUrl: String,
    private val itemClicked: () -> Unit
) : ListAdapter<DashboardHistoryData, HistoryAdapter.HistoryViewHolder>(newDiffCallback()) {

    companion object {
        private fun newDiffCallback(): DiffUtil.ItemCallback<DashboardHistoryData> =
            HistoryDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(
            HistoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class HistoryViewHolder(private val binding: HistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(historyItem: DashboardHistoryData) = with(binding) {
            val context = root.context
            // Only CREDIT and DEBIT set the amount text and colour. The sign comes from the side
            // (PLUS or MINUS), not from the value. Any other side is logged and shows no amount.
            when (historyItem.side) {
                BookingSide.CREDIT -> {
                    amountText.text = Formatter.formatAmountFull(
                        historyItem.transactionValue,
                        Formatter.WithCurrency.YES, Formatter.WithSign.ALWAYS, Formatter.Sign.PLUS
                    )
                    amountText.setTextColor(ContextCompat.getColor(context, R.color.history_positive_value))
                }
                BookingSide.DEBIT -> {
                    amountText.text = Formatter.formatAmountFull(
                        historyItem.transactionValue,
                        Formatter.WithCurrency.YES, Formatter.WithSign.ALWAYS, Formatter.Sign.MINUS
                    )
                    amountText.setTextColor(ContextCompat.getColor(context, R.color.history_negative_value))
                }
                else -> {
                    Timber.d("Unknown BookingSide: ${historyItem.side}, operationId: ${historyItem.title}")
                    // Clearing the text matters because a recycled holder may still show an
                    // earlier row's amount.
                    amountText.text = ""
                }
            }
            descriptionText.text = historyItem.text
            dateText.text = Formatter.formatDateStyleH(historyItem.bookingDate)
            headerText.text = Formatter.emptyIfBlank(historyItem.title)

            // Only CREDIT gets the income placeholder; DEBIT and any unknown side get the outcome
            // one.
            val placeholder =
                if (historyItem.side == BookingSide.CREDIT) R.drawable.ic_income
                else R.drawable.ic_outcome

            // The icon URL is built by plain string concatenation, so baseUrl and iconUrl together
            // must form a full URL; the placeholder shows until the image has loaded.
            picasso.load(baseUrl + historyItem.iconUrl)
                .placeholder(placeholder)
                .into(typeImage)

            // The lambda takes no argument, so the handler cannot tell which row was tapped.
            binding.root.setOnClickListener {
                itemClicked.invoke()
            }

            // Top and bottom padding are set to the scaled_10dp dimension on each bind, while left
            // and right keep the layout's own values.
            val padding = root.resources.getDimensionPixelSize(R.dimen.scaled_10dp)
            binding.itemLayout.setPadding(
                binding.itemLayout.paddingLeft,
                padding,
                binding.itemLayout.paddingRight,
                padding
            )
        }
    }
}

/**
 * The identity and content checks both use equals, so changed data is handled as removing the old
 * row and inserting a new one.
 */
private class HistoryDiffCallback : DiffUtil.ItemCallback<DashboardHistoryData>() {

    override fun areItemsTheSame(
        oldItem: DashboardHistoryData,
        newItem: DashboardHistoryData
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: DashboardHistoryData,
        newItem: DashboardHistoryData
    ): Boolean {
        return oldItem == newItem
    }
}
