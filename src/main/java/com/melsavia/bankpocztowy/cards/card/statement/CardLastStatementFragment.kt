/*
 * Fills a credit card statement screen from the card details passed in navigation arguments, and
 * adds an options menu whose repayment item navigates onward with the same card. The menu provider
 * is registered on the hosting activity in onViewCreated and removed in onDestroyView, so it is
 * attached only while a view exists. Binding runs on each view creation and needs every statement
 * field on the card to be non-null.
 */
package com.melsavia.bankpocztowy.cards.card.statement

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.CreditCardSummaryBinding as FragmentCardLastStatementBinding
import app.binding.ViewExtensions.setDateText
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import pl.envelobank.aplikacja.R
import java.math.BigDecimal

/**
 * Shows the details of a credit card's last statement
 */
class CardLastStatementFragment :
    BaseFragmentKt(R.layout.fragment_card_last_statement) {

    private val binding by FragmentViewBindingProperty(FragmentCardLastStatementBinding::bind)

    private val navArgs by navArgs<CardLastStatementFragmentArgs>()

    /**
     * Resolved on first use, which is in onViewCreated, so the activity is attached by then.
     */
    private val menuHost: MenuHost by lazy {
        requireActivity()
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clears items already in the menu so only this screen's items are shown.
            menu.clear()
            menuInflater.inflate(R.menu.menu_last_statement, menu)
        }

        override fun onMenuItemSelected(item: MenuItem): Boolean {
            // Returning true consumes the repayment click, and false leaves other items to other
            // handlers.
            return if (item.itemId == R.id.repayment) {
                findNavController().navigate(
                    CardLastStatementFragmentDirections.actionToCreditSolmeTra(
                        navArgs.cardDetails
                    )
                )
                true
            } else {
                false
            }
        }
    }

    private fun bindPastAmount(
        binding: FragmentCardLastStatementBinding,
        amount: Amount
    ) {
        // Zero is tested through float, so an amount such as 0.00 counts as zero and hides both
        // the label and the value.
        if (amount.amount.toFloat() == 0f) {
            binding.pastAueAmount.visibility = View.GONE
            binding.pastAueAmountValue.visibility = View.GONE
        } else {
            binding.pastAueAmountValue.text = amount.formatNumber(false)
        }
    }

    private fun bindCardDetails() {
        val cardDetails = navArgs.cardDetails
        binding.apply {
            // Each !! throws if the card lacks that field, so the caller must pass a fully filled
            // statement.
            statementDateValue.setDateText(cardDetails.extractDate!!)
            totalIndebtednessValue.text = formatOverdue(cardDetails.totalIndebtedness!!)
            minRepaymentAmountValue.text = cardDetails.minimumRepaymentAmount!!.formatNumber(false)
            bindPastAmount(this, navArgs.cardDetails.pastAueAmount!!)
            paymentDeadlineValue.setDateText(cardDetails.paymentDeadlineDate!!)
        }
    }

    private fun formatOverdue(amount: Amount): String {
        // Only a negative balance is shown, and zero or positive shows as zero: -150.00 stays
        // -150.00, while 200.00 becomes 0.
        val overduePart = if (amount.amount.toFloat() < 0f) {
            amount.amount
        } else {
            BigDecimal.ZERO
        }

        // copy keeps the amount's other fields and swaps only the numeric value before formatting.
        return amount
            .copy(amount = overduePart)
            .formatNumber(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        menuHost.removeMenuProvider(menuProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost.addMenuProvider(menuProvider)
        bindCardDetails()
    }
}
