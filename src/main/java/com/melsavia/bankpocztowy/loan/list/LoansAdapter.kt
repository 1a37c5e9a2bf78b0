/*
 * Shows loans as BasicCardView rows in a RecyclerView, and diffs each submitted list by productId
 * and then by equality. Each holder sets the fixed labels and the menu once, when it is created.
 * bind then refreshes the loan's text, listeners and pay controls every time a row is reused.
 * Every click goes back to the caller through the four constructor lambdas.
 */
package com.melsavia.bankpocztowy.loan.list

import android.graphics.Color
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.loan.hasPositiveCapitalLeft

import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.view.BasicCardView

import pl.envelobank.aplikacja.R

class LoansAdapter(
    private val payEnabled: Boolean,
    private val onPayButtonClickListener: (Loan) -> Unit,
    private val onItemContentClick: (Loan) -> Unit,
    private val onMenuItemClick: (MenuItem, Loan) -> Boolean
) : ListAdapter<Loan, LoansAdapter.LoanViewHolder>(DIFF_CALLBACK) {

    /**
     * The init block runs once for each created view, so it sets only text that is the same for
     * every loan. Anything that depends on the loan goes in bind, because views are recycled
     * between loans.
     */
    inner class LoanViewHolder(private val cardView: BasicCardView) : RecyclerView.ViewHolder(cardView) {
        init {
            cardView.setActionButtonTxt(R.string.loans_pay)
            cardView.setFundsInfoTxt(cardView.context.getString(R.string.loans_to_pay))
            cardView.setMoreButtonMenu(R.menu.menu_loans)
        }

        fun bind(loan: Loan) {
            cardView.setName(Formatter.emptyIfBlank(loan.name))
            cardView.setNumber(Formatter.formatAccountNumber(loan.nrb))
            // A null capitalLeft shows an empty amount instead of failing or showing a
            // placeholder.
            cardView.setFundsValueText(loan.capitalLeft?.formatNumber().orEmpty())

            cardView.setOnContentClickListener { onItemContentClick(loan) }
            cardView.setMoreButtonMenuClickListener { onMenuItemClick(it, loan) }
            // When payEnabled is true, both branches set the button and the pay menu item, so a
            // recycled card never keeps the previous loan's pay state. Pay is offered only when
            // hasPositiveCapitalLeft is true.
            if (payEnabled) {
                if (loan.hasPositiveCapitalLeft().not()) {
                    cardView.hideActionButton()
                    cardView.setMenuItemVisible(R.id.pay, false)
                } else {
                    cardView.showActionButton()
                    cardView.setMenuItemVisible(R.id.pay, true)
                }
                // Red is the fallback used when the selector cannot be resolved to a
                // ColorStateList.
                cardView.setActionButtonColor(ContextCompat.getColorStateList(
                    cardView.context,
                    R.color.rounded_transparent_button_text_color_selector
                )?.defaultColor ?: Color.RED)
            } else {
                // The button takes the disabled colour here, but its visibility is left as it was.
                cardView.setActionButtonColor(DisabledModuleHelper.getDisabledColor(cardView.context))
                cardView.setMenuItemVisible(R.id.pay, false)
            }
            // The listener is set in both branches, so a tap on the action button reaches
            // onPayButtonClickListener even when payEnabled is false.
            cardView.setOnActionButtonClickListener { onPayButtonClickListener(loan) }
        }
    }

    companion object {
        /**
         * Rows are matched by productId, and a matched row is rebound only when the old and new
         * Loan are not equal. The getter builds a new callback object each time it is read.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Loan>
            get() = object : DiffUtil.ItemCallback<Loan>() {
                override fun areItemsTheSame(oldItem: Loan, newItem: Loan): Boolean =
                    oldItem.productId == newItem.productId

                override fun areContentsTheSame(oldItem: Loan, newItem: Loan): Boolean =
                    oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LoanViewHolder(BasicCardView(parent.context))

    override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
