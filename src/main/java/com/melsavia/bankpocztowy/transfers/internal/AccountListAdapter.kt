/*
 * Shows a list of AccountData as receiver cards in a RecyclerView and reports the tapped account
 * through onItemClick. ListAdapter diffs each submitted list with the callback from the companion
 * object. onCreateViewHolder inflates a card binding, and onBindViewHolder passes the item at that
 * position to the holder, which fills in the number, name, icon and click listener.
 */
package com.melsavia.bankpocztowy.transfers.internal

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReceiverCardItemBinding
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

class AccountListAdapter(
    private val onItemClick: (AccountData) -> Unit,
) : ListAdapter<AccountData, AccountListAdapter.AccountViewHolder>(createDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountViewHolder(
        ReceiverCardItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
    )

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AccountViewHolder(
        private val binding: ReceiverCardItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AccountData) {
            binding.containerLayout.apply {
                dataText.text = Formatter.formatAccountNumber(item.number)
                nameText.text = item.name
                // Only MICRO gets the company icon, and every other product type falls back to the
                // private icon.
                icon.setImageResource(
                    when (item.productType) {
                        ProductType.MICRO -> R.drawable.ic_transfer_company
                        else -> R.drawable.ic_transfer_private
                    },
                )
                // The listener is set again on each bind, so a recycled holder reports the item
                // bound to it now rather than an earlier one.
                root.setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }

    companion object {
        private fun createDiffCallback() = object : DiffUtil.ItemCallback<AccountData>() {
            // Identity uses the same equals check as contents, so any difference that equals
            // reports makes DiffUtil treat the entry as a removal plus an insertion instead of an
            // in-place change.
            override fun areItemsTheSame(oldItem: AccountData, newItem: AccountData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AccountData, newItem: AccountData): Boolean {
                return oldItem == newItem
            }
        }
    }
}
