/*
 * Shows the result screen at the end of a BLIK phone-number transfer, picking a success, failure
 * or BLIK-disabled layout from the navigation argument. onViewCreated first makes back press
 * finish the whole activity, then fills the icon, title, description and main button for that
 * outcome, and then wires three shortcuts. The buttons either continue inside this navigation
 * graph or open BLIK settings, while the shortcuts start the main screen activity and finish this
 * one. The activity-scoped transfer view model is read only to find the chosen account for the
 * history shortcut.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsActivity
import com.melsavia.bankpocztowy.databinding.FragmentResultWithShortcutsBinding
import com.melsavia.bankpocztowy.extensions.setTintColorRes
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel as P2pTransferSharedViewModel
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class P2pTransferConfirmationFragment : BaseFragmentKt(R.layout.fragment_result_with_shortcuts) {

    private val binding: FragmentResultWithShortcutsBinding by FragmentViewBindingProperty(
        FragmentResultWithShortcutsBinding::bind
    )

    /**
     * Koin shares this view model with the other screens of the same activity, and the transfer
     * title string is passed as its definition parameter.
     */
    private val viewModel: P2pTransferSharedViewModel by sharedViewModel {
        parametersOf(getString(R.string.blik_p2p_transfer_title))
    }

    private val args: P2pTransferConfirmationFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against the view lifecycle, so it goes away with the view; back press leaves
        // the whole flow instead of returning to earlier transfer steps.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            requireActivity().finish()
        }

        binding.apply {
            when (args.type) {
                ConfirmationType.TRANSFER_SUCCESS -> showSuccess()
                ConfirmationType.TRANSFER_FAILED -> showFailure()
                ConfirmationType.BLIK_DISABLED -> showBlikDisabled()
            }

            // Runs for every outcome; only the left shortcut changes with args.type.
            setupShortcuts()
        }
    }

    private fun FragmentResultWithShortcutsBinding.showSuccess() {
        setStatusIcon(true)

        title.setText(R.string.p2p_transfer_confirmation_success_title)
        description.setText(R.string.p2p_transfer_confirmation_success_description)
        description.isVisible = true

        mainButton.setText(R.string.new_p2p_transfer)
        mainButton.setOnClickListener {
            // Clearing activity-scoped ViewModels
            requireActivity().viewModelStore.clear()
            // This runs after the clear, so the new flow's screens create a fresh
            // P2pTransferSharedViewModel rather than reusing the finished transfer.
            navigateToPhoneBookPermission()
        }
    }

    /**
     * The description is not set here, so its visibility stays whatever the layout defines.
     */
    private fun FragmentResultWithShortcutsBinding.showBlikDisabled() {
        setStatusIcon(false)

        title.setText(R.string.blik_disabled_message)

        mainButton.setText(R.string.go_to_settings)
        mainButton.setOnClickListener {
            // Settings open in a separate activity and this one is finished, so coming back from
            // settings does not land on this result.
            BlikSettingsActivity.openSettings(requireContext())
            requireActivity().finish()
        }
    }

    private fun FragmentResultWithShortcutsBinding.showFailure() {
        setStatusIcon(false)

        title.setText(R.string.p2p_transfer_confirmation_fail_title)
        description.setText(R.string.try_again_now_or_later)
        description.isVisible = true

        mainButton.setText(R.string.generic_try_again)
        // Retry goes back to the details step in the same graph without clearing the shared view
        // model, unlike the new-transfer button on success.
        mainButton.setOnClickListener {
            navigateToP2pDetails()
        }
    }

    /**
     * Only success gets the accept icon; failure and BLIK-disabled share the negative icon.
     */
    private fun FragmentResultWithShortcutsBinding.setStatusIcon(success: Boolean) {
        icon.setImageResource(
            if (success) R.drawable.ic_accept else R.drawable.ic_confirmation_negative
        )
    }

    private fun FragmentResultWithShortcutsBinding.setupShortcuts() {
        shortcuts.isVisible = true

        // Example: after TRANSFER_SUCCESS the left shortcut starts another P2P transfer from the
        // details step, while after TRANSFER_FAILED or BLIK_DISABLED it opens the regular transfer
        // screen instead.
        if (args.type == ConfirmationType.TRANSFER_SUCCESS) {
            leftShortcut.icon.setImageResource(R.drawable.ic_transfer_payments)
            leftShortcut.title.setText(R.string.transfer_confirmation_again)

            leftShortcut.setOnClickListener {
                navigateToP2pDetails()
            }
        } else {
            leftShortcut.icon.setImageResource(R.drawable.ic_pay)
            leftShortcut.title.setText(R.string.transfer_confirmation_payments)

            leftShortcut.setOnClickListener {
                openTransfer()
            }
        }

        // Tinted after the branch so both left-icon variants get the same red as the other two
        // shortcuts.
        leftShortcut.icon.setTintColorRes(R.color.red)

        middleShortcut.icon.setImageResource(R.drawable.ic_dashboard_default)
        middleShortcut.icon.setTintColorRes(R.color.red)
        middleShortcut.title.setText(R.string.transfer_confirmation_dashboard)
        middleShortcut.setOnClickListener {
            openDashboard()
        }

        rightShortcut.icon.setImageResource(R.drawable.ic_history_default)
        rightShortcut.icon.setTintColorRes(R.color.red)
        rightShortcut.title.setText(R.string.transfer_confirmation_history)
        rightShortcut.setOnClickListener {
            openAccountHistory()
        }
    }

    /**
     * Shared by the failure retry button and the success "again" shortcut; neither of them clears
     * the activity-scoped view models first.
     */
    private fun navigateToP2pDetails() {
        findNavController().navigate(
            P2pTransferConfirmationDirections.toP2pTransferDetails()
        )
    }

    private fun navigateToPhoneBookPermission() {
        findNavController().navigate(
            P2pTransferConfirmationDirections.toPhoneBookPermission()
        )
    }

    /**
     * Each main-screen shortcut starts MainScreenActivity and then finishes this activity, so the
     * transfer flow is not kept on the back stack.
     */
    private fun openDashboard() {
        MainScreenActivity.startWithFragment(
            requireActivity(),
            MainScreenActivity.DisplayFragment.DASHBOARD
        )
        requireActivity().finish()
    }

    /**
     * Uses the account chosen in the shared transfer; when no account was chosen, an empty id is
     * passed to the history screen.
     */
    private fun openAccountHistory() {
        MainScreenActivity.startHistory(
            requireActivity(),
            viewModel.transfer.chosenAccount?.accountId ?: ""
        )
        requireActivity().finish()
    }

    private fun openTransfer() {
        MainScreenActivity.startWithFragment(
            requireActivity(),
            MainScreenActivity.DisplayFragment.TRANSFER
        )
        requireActivity().finish()
    }
}
