/*
 * Lists the limits of one limit type and, when allowed, shows a button that opens the editor in
 * the host activity. All input comes from the arguments written by newInstance: the limits as a
 * serializable ArrayList, the form, and the modifiable flag. setupList casts the host to
 * CardLimitsActivity to read productKind, so this fragment must live there. The editor call itself
 * is skipped if the host is another type.
 */
package com.melsavia.bankpocztowy.cards.limits.list

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.limits.CardLimitsActivity
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import app.binding.CardLimitsBinding as FragmentCardLimitListBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import cardlimits.CardLimitsMapper
import com.melsavia.bankpocztowy.cards.limits.common.CardLimit
import pl.envelobank.aplikacja.R

class CardLimitsListFragment : BaseFragmentKt(R.layout.fragment_card_limit_list) {

    companion object {

        fun newInstance(limits: List<CardLimit>, form: CardLimitsForm, modifiable: Boolean) =
            CardLimitsListFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putSerializable needs a
                    // Serializable value.
                    putSerializable("CARD_LIMITS_PARAM", limits.toCollection(ArrayList()))
                    putSerializable("CARD_LIMITS_FORM_PARAM", form)
                    putBoolean("MODIFIABLE_PARAM", modifiable)
                }
            }

    }

    private val binding by FragmentViewBindingProperty(FragmentCardLimitListBinding::bind)
    private lateinit var cardLimitsListAdapter: CardLimitsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    private fun setupList() {
        // The safe cast yields null if the argument is missing, which skips both the adapter and
        // the button's click listener.
        val limits = requireArguments().getSerializable("CARD_LIMITS_PARAM") as? List<CardLimit>
        limits?.let {
            val productType = (requireActivity() as CardLimitsActivity).productKind
            cardLimitsListAdapter = CardLimitsAdapter(it, productType)
            with(binding) {
                cardLimitsList.adapter = cardLimitsListAdapter
                setupActionButton(it)
            }
        }
        // Visibility is set even when no limits were read, so a modifiable screen can show a
        // button that does nothing.
        binding.actionButton.visibility =
            if (requireArguments().getBoolean("MODIFIABLE_PARAM")) View.VISIBLE else View.GONE
    }

    private fun setupActionButton(limits: List<CardLimit>) {
        binding.actionButton.setOnClickListener { openLimitsEditor(limits) }
    }

    private fun openLimitsEditor(limits: List<CardLimit>) {
        // This is a hard cast, so the form argument must be present when the button is clicked.
        val form = requireArguments().getSerializable("CARD_LIMITS_FORM_PARAM") as CardLimitsForm
        // The list mapped here is the one captured when the click listener was set, not a fresh
        // read of the arguments.
        val cardLimits = when (form) {
            CardLimitsForm.AMOUNT -> CardLimitsMapper.mapAmount(limits)
            CardLimitsForm.QUANTITATIVE -> CardLimitsMapper.mapAmount(limits)
        }
        (activity as? CardLimitsActivity)?.showEditWithForm(cardLimits, form)
    }
}
