/*
 * Shows dashboard accounts as rows in a RecyclerView. ListAdapter compares each submitted list
 * using AccountDiffCallback and creates one AccountViewHolder per row from an inflated
 * AccountInfoBinding. Each bind fills in the account's name, number, balance and currency, and
 * passes a row click to the onItemClick lambda given at construction.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountTransactionsOthersResponseData
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.AccountInfoBinding
import app.dashboard2.DashboardAccountData
import pl.envelobank.aplikacja.R

class AccountAdapter(
    private val onItemClick: (DashboardAccountData) -> Unit
) : ListAdapter<DashboardAccountData, AccountAdapter.AccountViewHolder>(createDiffCallback()) {

    companion object {
        fun createDiffCallback(): DiffUtil.ItemCallback<DashboardAccountData> =
            AccountDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder =
        AccountViewHolder(
            AccountInfoBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AccountViewHolder(private val binding: AccountInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The balance is formatted without its currency, and the currency code goes into its own
         * view. The click listener is set again on every bind, so a recycled holder passes the
         * data it is showing now, not data from an earlier bind.
         */
        fun bind(data: DashboardAccountData) {
            binding.accName.text = buildTitle(data, binding.root.context)
            binding.accNrb.text = Formatter.formatAccountNumber(data.nrb)
            binding.accFunds.text =
                Formatter.formatAmountWithCurrency(data.balance, Formatter.WithCurrency.NO)
            binding.accCurrencyCode.text = Formatter.emptyIfBlank(data.balance.currencyCode)

            binding.root.setOnClickListener { onItemClick.invoke(data) }
        }

        private fun buildTitle(data: DashboardAccountData, context: Context): String =
            data.name.let { base ->
                if (data.userRole == GetAccountTransactionsOthersResponseData.Role.SETTLEMENT) {
                    base + context.getString(R.string.settlementDesc)
                } else base
            }

    }
}

/**
 * Both checks use equals, so a row whose data changes in any field counts as a different item and
 * is removed and inserted rather than rebound in place.
 */
private class AccountDiffCallback : DiffUtil.ItemCallback<DashboardAccountData>() {

    override fun areItemsTheSame(
        oldItem: DashboardAccountData,
        newItem: DashboardAccountData
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: DashboardAccountData,
        newItem: DashboardAccountData
    ): Boolean {
        return oldItem == newItem
    }
}
