/*
 * Shows the details of one account hold. The fragment gives the hold data from its navigation
 * arguments to HoldDetailsViewModel and draws each state the model emits. Each state update runs a
 * fixed set of apply helpers. Every helper sets the visibility of a label or container from a show
 * flag in the state and then fills in the matching value. Beneficiary and remitter each hide or
 * show a whole container, while the title, place, card and type rows toggle only their label.
 * Account numbers go through setFormattedText, while names and other optional fields use
 * setOptionalText.
 */
package com.melsavia.bankpocztowy.holds.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.extensions.getAmountColor
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import app.binding.AuthorizationDetailsBinding as FragmentAccountHoldDetailsBinding
import app.binding.ViewExtensions.setFormattedText
import app.binding.ViewExtensions.setOptionalText
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class AccountHoldDetailsFragment : BaseFragmentKt(R.layout.fragment_account_hold_details) {

    private val binding by FragmentViewBindingProperty(FragmentAccountHoldDetailsBinding::bind)

    private val viewModel: HoldDetailsViewModel by viewModel()
    private val navArgs: AccountHoldDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before load, so every state the load produces reaches the
        // binding.
        observeViewModel()
        // load runs each time the view is created, so a recreated view reloads from the same
        // navigation arguments.
        viewModel.load(navArgs.holdData)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is never written after that.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            with(binding) {
                applyBeneficiary(this, state)
                applyRemitter(this, state)
                applyAuthAmount(this, state)
                authDateValue.text = state.authDate
                applyAuthTitle(this, state)
                applyPlace(this, state)
                applyCardNumber(this, state)
                applyAuthType(this, state)
            }
        }
    }

    private fun applyAuthAmount(binding: FragmentAccountHoldDetailsBinding, state: ViewState) {
        // The amount is shown without a sign, and its color, taken from getAmountColor, is set
        // separately.
        binding.authAmountValue.text = state.authAmount.formatWithCurrency(signed = false)

        binding.authAmountValue.setTextColor(
            state.authAmount.getAmountColor(requireContext())
        )
    }

    private fun applyAuthTitle(binding: FragmentAccountHoldDetailsBinding, state: ViewState) {
        // Only the label is toggled here, and the value text is left to setOptionalText.
        binding.authTitleLabel.isVisible = state.showAuthTitle
        binding.authTitleValue.setOptionalText(state.authTitle)
    }

    private fun applyAuthType(binding: FragmentAccountHoldDetailsBinding, state: ViewState) {
        binding.authTypeLabel.isVisible = state.showAuthType
        binding.authTypeValue.setOptionalText(state.holdType)
    }

    private fun applyBeneficiary(
        binding: FragmentAccountHoldDetailsBinding,
        state: ViewState
    ) {
        // The whole beneficiary block is hidden or shown at once, unlike the single-label rows
        // below.
        binding.beneficiaryContainer.isVisible = state.showBeneficiary
        binding.beneficiaryNameValue.setOptionalText(state.beneficiaryName)
        binding.beneficiaryNrbValue.setFormattedText(state.beneficiaryNumber)
    }

    private fun applyCardNumber(binding: FragmentAccountHoldDetailsBinding, state: ViewState) {
        binding.cardNumberLabel.isVisible = state.showCardNumber
        binding.cardNumberValue.setOptionalText(state.cardNumber)
    }

    private fun applyPlace(binding: FragmentAccountHoldDetailsBinding, state: ViewState) {
        binding.placeLabel.isVisible = state.showPlace
        binding.placeValue.setOptionalText(state.place)
    }

    private fun applyRemitter(binding: FragmentAccountHoldDetailsBinding, state: ViewState) {
        binding.remitterContainer.isVisible = state.showRemitter
        binding.remitterNameValue.setOptionalText(state.remitterName)
        binding.remitterNrbValue.setFormattedText(state.remitterNumber)
    }
}
