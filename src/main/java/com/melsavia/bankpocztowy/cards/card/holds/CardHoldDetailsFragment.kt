/*
 * Shows one card hold by reading the hold passed as the data navigation argument and writing its
 * amount, date, place, card number and hold type text into the layout's views.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentHoldDetailsBinding
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

class CardHoldDetailsFragment : BaseFragmentKt(R.layout.fragment_hold_details) {

    private val navArgs by navArgs<CardHoldDetailsFragmentArgs>()
    private val binding by FragmentViewBindingProperty(FragmentHoldDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class runs first, then the views are filled on each view creation, so a
        // recreated view is refilled from the same arguments.
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            navArgs.data.apply {
                amountValue.text = amount.formatAmount()
                holdDateValue.text = Formatter.formatDateStyleI(date)
                placeValue.text = place
                cardNumberValue.text = cardNumber
                holdTypeValue.text = holdTypeDescription
            }
        }
    }
}
