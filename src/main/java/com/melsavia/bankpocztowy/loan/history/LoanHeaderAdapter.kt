/*
 * Shows a single header row with a loan's name, formatted account number, remaining capital and
 * repaid amount. onCreateViewHolder inflates the header layout, and onBindViewHolder passes the
 * one Loan held by the adapter to the holder, which copies its fields into the views.
 */
package com.melsavia.bankpocztowy.loan.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoanRepaymentHeaderBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.Formatter

internal class LoanHeaderAdapter(
  private val loan: Loan
) : RecyclerView.Adapter<LoanHeaderAdapter.LoanHeaderViewHolder>() {
  override fun onBindViewHolder(holder: LoanHeaderViewHolder, position: Int) {
    holder.bindLoan(loan)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanHeaderViewHolder =
      LoanHeaderViewHolder(LoanRepaymentHeaderBinding.inflate(parent.context.getLayoutInflater(),
      parent, false))

  /**
   * There is always exactly one row, so the position is never used when binding.
   */
  override fun getItemCount(): Int = 1

  internal class LoanHeaderViewHolder(
    public val binding: LoanRepaymentHeaderBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    public fun bindLoan(loan: Loan) {
      binding.nameValue.text = loan.name
      binding.loanNrb.text = Formatter.formatAccountNumber(loan.nrb)
      // A null amount sets empty text, clearing whatever an earlier bind left in the view.
      binding.remainingAmountValue.text = loan.capitalLeft?.formatWithCurrency()
          ?: ""
      binding.paidAmountValue.text = loan.repaid?.formatWithCurrency() ?: ""
    }
  }
}
