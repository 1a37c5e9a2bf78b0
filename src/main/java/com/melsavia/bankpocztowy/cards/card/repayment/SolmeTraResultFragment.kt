/*
 * Shows a success or failure result screen chosen by the navigation argument success, which
 * switches the icon, title, description and main button text. onViewCreated first clears the
 * activity's view model store and then runs each bind helper on the binding. The main button stays
 * in the navigation graph: it opens card details on success, or goes back to the SolmeTra credit
 * screen for a retry on failure. The three shortcuts start MainScreenActivity on the dashboard,
 * transfer or account history and finish the hosting activity.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentResultWithShortcutsBinding
import com.melsavia.bankpocztowy.extensions.popUpToPreviousOptions
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import pl.envelobank.aplikacja.R

class SolmeTraResultFragment : BaseFragmentKt(R.layout.fragment_result_with_shortcuts) {

    private val binding: FragmentResultWithShortcutsBinding by FragmentViewBindingProperty(FragmentResultWithShortcutsBinding::bind)
    /**
     * Supplies success, card and fromAccountId, so the fragment must be reached with these
     * arguments set.
     */
    private val args: SolmeTraResultFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clear the view models held by the activity
        requireActivity().viewModelStore.clear()

        // Each helper reads args on its own, so their order does not change the result.
        with(binding) {
            bindIcon(this)
            bindTitle(this)
            bindSubtitle(this)
            bindPrimaryButton(this)
            bindHomeButton(this)
            bindTransferButton(this)
            bindAccountButton(this)
        }
    }

    private fun bindIcon(binding: FragmentResultWithShortcutsBinding) {
        binding.icon.setImageResource(if (args.success) R.drawable.ic_accept else R.drawable.ic_confirmation_negative)
    }

    private fun bindTitle(binding: FragmentResultWithShortcutsBinding) {
        binding.title.setText(if (args.success) R.string.card_repayment_success_title else R.string.card_repayment_fail_title)
    }

    private fun bindSubtitle(binding: FragmentResultWithShortcutsBinding) {
        // Both branches set visibility explicitly, so the description is shown only on failure,
        // with the retry text.
        if (args.success) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.visibility = View.VISIBLE
            binding.description.setText(R.string.try_again_now_or_later)
        }
    }

    private fun bindPrimaryButton(binding: FragmentResultWithShortcutsBinding) {
        // The label matches the branch onPrimaryClick takes: details on success, try again on
        // failure.
        binding.mainButton.setText(if (args.success) R.string.vcard_card_details_button else R.string.generic_try_again)
        binding.mainButton.setOnClickListener(onPrimaryClick())
    }

    private fun bindHomeButton(binding: FragmentResultWithShortcutsBinding) {
        binding.leftShortcut.setOnClickListener(onHomeClick())
    }

    private fun bindTransferButton(binding: FragmentResultWithShortcutsBinding) {
        binding.middleShortcut.setOnClickListener(onTransferClick())
    }

    private fun bindAccountButton(binding: FragmentResultWithShortcutsBinding) {
        binding.rightShortcut.setOnClickListener(onAccountClick())
    }

    /**
     * Each shortcut starts MainScreenActivity and then finishes the current activity, so Back does
     * not return to this result.
     */
    private fun onHomeClick() = View.OnClickListener {
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.DASHBOARD)
        requireActivity().finish()
    }

    private fun onAccountClick() = View.OnClickListener {
        // History opens for the account the payment came from, taken from fromAccountId.
        MainScreenActivity.startHistory(requireActivity(), args.fromAccountId)
        requireActivity().finish()
    }

    private fun onPrimaryClick() = View.OnClickListener {
        if (args.success) {
            // On success, card details open by the card's productId, with no extra navigation
            // options.
            findNavController().navigate(SolmeTraDirections.toCardDetails(args.card.productId))
        } else {
            // On failure, the same card goes back to the SolmeTra credit screen, with pop options
            // built by popUpToPreviousOptions for card_graph.
            findNavController().navigate(
                SolmeTraDirections.toCreditSolmeTra(args.card),
                popUpToPreviousOptions(destinationId = R.id.card_graph)
            )
        }
    }

    private fun onTransferClick() = View.OnClickListener {
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.TRANSFER)
        requireActivity().finish()
    }
}
