/*
 * Fills one account row with the formatted number, name and balance, shows the tick only for the
 * chosen account, and reports taps through AccountChoiceListener.
 */
package com.melsavia.bankpocztowy.accounts.choose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowChooseAccountBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.utils.Formatter

class AccountViewHolder(private val binding: RowChooseAccountBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: AccountChooseViewData, interactionListener: AccountChoiceListener) {
        val account = data.account
        binding.nrb.text = Formatter.formatAccountNumber(account.number)
        binding.header.text = Formatter.emptyIfBlank(account.name)
        // funds must be non-null; a null balance throws here.
        binding.amount.text = account.funds!!.formatWithCurrency()
        // Both branches set visibility because a recycled row keeps its previous state.
        binding.selectedIcon.visibility = if(data.chosen) View.VISIBLE else View.GONE
        // The listener receives the underlying AccountData, not the view data.
        binding.root.setOnClickListener{interactionListener.onAccountSelected(account)}
    }
}
