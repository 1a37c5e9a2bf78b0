/*
 * Shows the result screen of a BLIK transaction. The ConfirmationType that arrives in the
 * navigation arguments picks one show function, and that function sets the status icon, the title,
 * the main button's label and action, and whether the shortcut row appears. The shortcut and
 * settings actions start another screen and then finish the host activity, while Cancel and Close
 * finish it and remove its task. All setup goes through the view binding, so it runs from
 * onViewCreated, after the layout has been inflated.
 */
package com.melsavia.bankpocztowy.blik.ticket.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsActivity
import com.melsavia.bankpocztowy.databinding.FragmentResultWithShortcutsBinding
import com.melsavia.bankpocztowy.extensions.dialIntent
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.toSpanned
import pl.envelobank.aplikacja.R

class BlikTransactionConfirmationFragment :
    BaseFragmentKt(R.layout.fragment_result_with_shortcuts) {

    /**
     * Wraps the view inflated from fragment_result_with_shortcuts through the generated bind
     * function; every show and setup function runs with it as receiver.
     */
    private val binding by FragmentViewBindingProperty(FragmentResultWithShortcutsBinding::bind)
    /**
     * Read from the fragment's arguments on first access; its confirmationType alone decides what
     * the screen shows.
     */
    private val navArgs: ConfirmationFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        with(binding) {
            // Each ConfirmationType subtype needs its own branch. FailBlikLimitExceeded is an
            // object, and it is matched by type with "is" like the others.
            when (val data = navArgs.confirmationType) {
                is ConfirmationType.Fail -> showFail(data)
                is ConfirmationType.FailTimeout -> showTimeout(data)
                is ConfirmationType.Success -> showSuccess(data)
                is ConfirmationType.FailEmptyTransactions -> showEmptyTransactions(data)
                is ConfirmationType.FailInvalidAccount -> showInvalidAccount(data)
                is ConfirmationType.FailBlikBlocked -> showBlikBlocked(data)
                is ConfirmationType.FailInsufficientFunds -> showInsufficientFunds(data)
                is ConfirmationType.FailBlikLimitExceeded -> showLimitExceeded()
            }
        }
    }

    /**
     * The shortcut row is hidden here whatever preLogin says, because this object fixes preLogin
     * at false and setupShortcuts would otherwise show it.
     */
    private fun FragmentResultWithShortcutsBinding.showLimitExceeded() {
        setStatusIcon(accepted = false)
        title.setText(R.string.blik_ticket_transaction_limit_exceeded)
        shortcuts.visibility = View.GONE
        setupCancelButton()
    }

    /**
     * accountId is always null for this subtype, since it passes null to the base, so the history
     * shortcut opens with a null account; the main button leads to BLIK settings instead of
     * closing.
     */
    private fun FragmentResultWithShortcutsBinding.showBlikBlocked(data: ConfirmationType.FailBlikBlocked) {
        setStatusIcon(accepted = false)
        title.setText(R.string.blik_disabled_message)
        // The shortcut row is shown only after login: preLogin = true hides it and attaches no
        // listeners.
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
        mainButton.setText(R.string.go_to_settings)
        mainButton.setOnClickListener { onSettingsClicked() }
    }

    private fun FragmentResultWithShortcutsBinding.showSuccess(data: ConfirmationType.Success) {
        setStatusIcon(accepted = true)
        // The amount is inserted into the string resource first, and the HTML of the whole result is
        // then applied (toSpanned).
        title.text = getString(R.string.blik_transaction_confirmation_success_title, data.amount.amount).toSpanned()
        setupCloseButton()
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
    }

    private fun FragmentResultWithShortcutsBinding.showFail(data: ConfirmationType.Fail) {
        setStatusIcon(accepted = false)
        // Formatted the same way as success; only the string resource and the negative icon
        // differ.
        title.text = getString(R.string.blik_transaction_confirmation_fail_title, data.amount.amount).toSpanned()
        setupCloseButton()
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
    }

    /**
     * accountId is null for this subtype as well; the main button starts the dial intent for the
     * contact center number carried in data.
     */
    private fun FragmentResultWithShortcutsBinding.showInvalidAccount(data: ConfirmationType.FailInvalidAccount) {
        setStatusIcon(accepted = false)
        title.setText(R.string.blik_confirmation_invalid_number)
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
        mainButton.setText(R.string.call)
        mainButton.setOnClickListener { onCallClicked(data) }
    }

    /**
     * Uses the Cancel label, but its action, like Close, finishes the activity and removes its
     * task.
     */
    private fun FragmentResultWithShortcutsBinding.showInsufficientFunds(data: ConfirmationType.FailInsufficientFunds) {
        setStatusIcon(accepted = false)
        title.setText(R.string.blik_confirmation_insufficient_funds)
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
        setupCancelButton()
    }

    private fun FragmentResultWithShortcutsBinding.showEmptyTransactions(data: ConfirmationType.FailEmptyTransactions) {
        setStatusIcon(accepted = false)
        title.setText(R.string.blik_transaction_data_fail_title)
        setupCloseButton()
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
    }

    private fun FragmentResultWithShortcutsBinding.showTimeout(data: ConfirmationType.FailTimeout) {
        setStatusIcon(accepted = false)
        title.setText(R.string.blik_transaction_timeout)
        setupCloseButton()
        setupShortcuts(visible = !data.preLogin, accountId = data.accountId)
    }

    /**
     * Starts whatever intent dialIntent builds from the contact center number.
     */
    private fun FragmentResultWithShortcutsBinding.onCallClicked(data: ConfirmationType.FailInvalidAccount) {
        startActivity(dialIntent(data.contactCenterNumber))
    }

    /**
     * Settings open as a separate activity, and then the host activity is finished so it is no
     * longer on the back stack.
     */
    private fun onSettingsClicked() {
        BlikSettingsActivity.openSettings(requireContext())
        requireActivity().finish()
    }

    /**
     * Cancel and Close differ only in their label; both handlers call finishAndRemoveTask.
     */
    private fun FragmentResultWithShortcutsBinding.setupCancelButton() {
        mainButton.setText(R.string.cancel)
        mainButton.setOnClickListener { onCancelClicked() }
    }

    private fun FragmentResultWithShortcutsBinding.setupCloseButton() {
        mainButton.setText(R.string.close)
        mainButton.setOnClickListener { onCloseClicked() }
    }

    /**
     * For example, Success with preLogin = false and accountId "A1" shows the row, and the right
     * shortcut opens the history for "A1"; with preLogin = true the row is gone.
     */
    private fun FragmentResultWithShortcutsBinding.setupShortcuts(
        visible: Boolean,
        accountId: String?
    ) {
        if (visible) {
            shortcuts.visibility = View.VISIBLE
            setupDashboardShortcut()
            setupTransferShortcut()
            setupHomeButton(accountId)
        } else {
            shortcuts.visibility = View.GONE
        }
    }

    private fun FragmentResultWithShortcutsBinding.setupDashboardShortcut() {
        leftShortcut.setOnClickListener { onDashboardClicked() }
    }

    private fun FragmentResultWithShortcutsBinding.setupTransferShortcut() {
        middleShortcut.setOnClickListener { onTransferClicked() }
    }

    private fun FragmentResultWithShortcutsBinding.setupHomeButton(accountId: String?) {
        rightShortcut.setOnClickListener { onHomeClicked(accountId) }
    }

    /**
     * Opens the main screen on the dashboard and then finishes this activity; onTransferClicked
     * differs only in the DisplayFragment value.
     */
    private fun FragmentResultWithShortcutsBinding.onDashboardClicked() {
        MainScreenActivity.startWithFragment(
            requireActivity(), MainScreenActivity.DisplayFragment.DASHBOARD
        )
        requireActivity().finish()
    }

    private fun FragmentResultWithShortcutsBinding.onTransferClicked() {
        MainScreenActivity.startWithFragment(
            requireActivity(), MainScreenActivity.DisplayFragment.TRANSFER
        )
        requireActivity().finish()
    }

    /**
     * finishAndRemoveTask also removes the task, unlike the plain finish used by the shortcut
     * handlers.
     */
    private fun FragmentResultWithShortcutsBinding.onCancelClicked() {
        requireActivity().finishAndRemoveTask()
    }

    private fun FragmentResultWithShortcutsBinding.onCloseClicked() {
        requireActivity().finishAndRemoveTask()
    }

    /**
     * accountId may be null, as it is for FailInvalidAccount, FailBlikBlocked and
     * FailEmptyTransactions, and is passed to startHistory unchanged.
     */
    private fun FragmentResultWithShortcutsBinding.onHomeClicked(accountId: String?) {
        MainScreenActivity.startHistory(requireActivity(), accountId)
        requireActivity().finish()
    }

    /**
     * Only Success passes accepted = true, so every failure type gets the negative icon.
     */
    private fun FragmentResultWithShortcutsBinding.setStatusIcon(accepted: Boolean) {
        icon.setImageResource(
            if (accepted) {
                R.drawable.ic_accept
            } else {
                R.drawable.ic_confirmation_negative
            }
        )
    }
}
