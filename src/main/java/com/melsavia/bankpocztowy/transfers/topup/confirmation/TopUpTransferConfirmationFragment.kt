/*
 * Shows the result screen after a top-up transfer, choosing a positive or negative layout from the
 * success flag in the navigation argument. onViewCreated calls bindResult, which fills the icon,
 * description, main button and three shortcuts on one shared layout. On success the main button
 * resets the top-up view model shared with the other top-up screens and goes to the top-up list.
 * On failure it returns to transfer details, and the shortcuts offer the dashboard, transfers and
 * account history. Leaving for another main section starts MainScreenActivity and finishes the
 * current activity.
 */
package com.melsavia.bankpocztowy.transfers.topup.confirmation

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentResultWithShortcutsBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.extensions.setTintColorRes
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.view.ShortcutView

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.envelobank.aplikacja.R

class TopUpTransferConfirmationFragment : BaseFragmentKt(R.layout.fragment_result_with_shortcuts) {

    private val args: TopUpTransferConfirmationFragmentArgs by navArgs()

    private val binding by FragmentViewBindingProperty(FragmentResultWithShortcutsBinding::bind)

    /**
     * Scoped to the activity, so this is the same TopUpViewModel instance that the earlier top-up
     * screens used.
     */
    private val viewModel by sharedViewModel<TopUpViewModel>()

    /**
     * In the success layout the left shortcut repeats the transfer via transfer details, the
     * middle one opens the dashboard and the right one opens history. The dashboard and history
     * setup is shared with the failure layout; only the slot differs.
     */
    private fun setupSuccessShortcuts(binding: FragmentResultWithShortcutsBinding) {
        binding.shortcuts.isVisible = true
        binding.leftShortcut.icon.setImageResource(R.drawable.ic_transfer_payments)
        binding.leftShortcut.title.setText(R.string.transfer_confirmation_again)
        binding.leftShortcut.setOnClickListener {
            navigateToTransferDetails()
        }
        setupDashboardShortcut(binding.middleShortcut)
        setupHistoryShortcut(binding.rightShortcut)
    }

    private fun setupDashboardShortcut(shortcut: ShortcutView) {
        shortcut.icon.setImageResource(R.drawable.ic_dashboard_default)
        shortcut.icon.setTintColorRes(R.color.red)
        shortcut.title.setText(R.string.transfer_confirmation_dashboard)
        shortcut.setOnClickListener {
            openDashboard()
        }
    }

    private fun setupHistoryShortcut(shortcut: ShortcutView) {
        shortcut.icon.setImageResource(R.drawable.ic_transfer_history)
        shortcut.title.setText(R.string.transfer_confirmation_history)
        shortcut.setOnClickListener {
            openAccountHistory()
        }
    }

    private fun navigateToTransferDetails() {
        findNavController().navigate(TopUpConfirmationDirections.transferDetailsAction())
    }

    /**
     * Finishing the activity after starting the main screen removes this confirmation from the
     * back stack.
     */
    private fun openDashboard() {
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.DASHBOARD)
        requireActivity().finish()
    }

    private fun openAccountHistory() {
        // History is opened for the account id carried in the navigation argument.
        MainScreenActivity.startHistory(requireActivity(), args.data.accountId)
        requireActivity().finish()
    }

    private fun navigateToTopUpList() {
        // The shared view model is reset before navigating, so the list screen works with the
        // reset model rather than the one used for this transfer.
        viewModel.reset()
        findNavController().navigate(TopUpConfirmationDirections.topUpListAction())
    }

    private fun openTransfers() {
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.TRANSFER)
        requireActivity().finish()
    }

    private fun showNegativeResult(binding: FragmentResultWithShortcutsBinding) = with(binding) {
        icon.setImageResource(R.drawable.ic_confirmation_negative)
        title.isVisible = false
        description.isVisible = true
        // The failure text passes the recipient name, the formatted phone number and the amount
        // with currency, in that order, to the string resource. The success text leaves out the
        // name.
        description.text = Formatter.formatHtml(
            getString(R.string.transfer_topup_confirmation_negative_top),
            args.data.recipientName,
            Formatter.formatPhoneNumber(args.data.recipientNumber),
            args.data.amount.formatWithCurrency()
        )
        mainButton.setText(R.string.transfer_confirmation_button_negative)
        mainButton.setOnClickListener {
            navigateToTransferDetails()
        }
        setupNegativeShortcuts(binding)
    }

    /**
     * The failure layout moves the dashboard to the left slot and puts transfers in the middle,
     * unlike the success layout.
     */
    private fun setupNegativeShortcuts(binding: FragmentResultWithShortcutsBinding) {
        binding.shortcuts.isVisible = true
        setupDashboardShortcut(binding.leftShortcut)
        binding.middleShortcut.icon.setImageResource(R.drawable.ic_transfer_payments)
        binding.middleShortcut.title.setText(R.string.transfer_confirmation_payments)
        binding.middleShortcut.setOnClickListener {
            openTransfers()
        }
        setupHistoryShortcut(binding.rightShortcut)
    }

    private fun showPositiveResult(binding: FragmentResultWithShortcutsBinding) = with(binding) {
        icon.setImageResource(R.drawable.ic_accept)
        title.isVisible = false
        description.isVisible = true
        description.text = Formatter.formatHtml(
            getString(R.string.transfer_topup_confirmation_positive_top),
            Formatter.formatPhoneNumber(args.data.recipientNumber),
            args.data.amount.formatWithCurrency()
        )
        mainButton.setText(R.string.transfer_confirmation_topup_button_positive)
        mainButton.setOnClickListener {
            navigateToTopUpList()
        }
        setupSuccessShortcuts(binding)
    }

    /**
     * Only the success flag chooses the layout. Both branches hide the title and show the
     * description.
     */
    private fun bindResult(binding: FragmentResultWithShortcutsBinding) {
        if (args.data.success) {
            showPositiveResult(binding)
        } else {
            showNegativeResult(binding)
        }
    }

    /**
     * The result is bound from the navigation argument each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindResult(binding)
    }
}
