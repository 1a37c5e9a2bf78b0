/*
 * Shows a summary screen with three money totals (benefit, remit and balance) taken from the
 * navigation arguments, each colored by its sign. Once the view exists, the fragment reads the
 * passed data, turns the remit total into its opposite and writes each value into its text view
 * with currency formatting.
 */
package com.melsavia.bankpocztowy.history.summary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import app.binding.BalanceSummaryBinding as FragmentHistorySummaryBinding
import pl.envelobank.aplikacja.R

class HistorySummaryFragment : BaseFragmentKt(R.layout.fragment_history_summary) {

    private val binding by FragmentViewBindingProperty(FragmentHistorySummaryBinding::bind)

    private val navArgs: HistorySummaryFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindValues(binding)
    }

    private fun bindValues(binding: FragmentHistorySummaryBinding) {
        with(binding) {
            setAmountText(benefitValue, navArgs.data.benefit)
            // The remit amount is negated before display, so a stored remit of 50.00 shows as
            // -50.00 in the negative color, while a stored -50.00 would show as 50.00.
            setAmountText(remitValue, navArgs.data.remit.copy(amount = navArgs.data.remit.amount.negate()))
            setAmountText(balanceValue, navArgs.data.balance)
        }
    }

    private fun setAmountText(view: TextView, amount: Amount) {
        // Only a signum of -1 picks the negative color, so zero and positive amounts share the
        // positive color.
        val colorRes = if (amount.amount.signum() == -1) R.color.history_negative_value else R.color.history_positive_value
        view.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        view.text = amount.formatWithCurrency()
    }
}
