/*
 * Shows a read-only summary of the modified card limits under a fixed authorization header. The
 * limits travel as a parcelable list in the fragment arguments: newInstance stores them, and once
 * the view exists setupList reads them back into the adapter.
 */
package com.melsavia.bankpocztowy.cards.limits.summary

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import app.binding.CardLimitsBinding2 as FragmentCardLimitsSummaryBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import pl.envelobank.aplikacja.R

class CardLimitsSummaryFragment : BaseFragmentKt(R.layout.fragment_card_limits_summary) {

    private val binding by FragmentViewBindingProperty(FragmentCardLimitsSummaryBinding::bind)
    private lateinit var cardLimitsListAdapter: CardLimitsAdapter

    private fun setupList() {
        // If the argument is missing, no adapter is set and the list stays empty, while the header
        // below is still set.
        requireArguments().getParcelableArrayList<ModifiedLimitValue>(LIMITS_PARAM)?.let {
            cardLimitsListAdapter = CardLimitsAdapter(it.toTypedArray())
            binding.limitsList.adapter = cardLimitsListAdapter
        }
        binding.instructionText.setText(R.string.card_limits_authorization_header)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    companion object {
        private const val LIMITS_PARAM = "CARD_LIMITS_PARAM"
        fun newInstance(limits: List<ModifiedLimitValue>) = CardLimitsSummaryFragment().apply {
            arguments = Bundle().also {
                // The list is copied into an ArrayList because the bundle accepts only that type
                // for parcelable lists.
                it.putParcelableArrayList(LIMITS_PARAM, ArrayList(limits))
            }
        }
    }
}
