/*
 * Shows the result screen after a BLIK settings change. It picks the icon, title, description and
 * main-button action from the navigation argument's type, then also shows three shortcuts.
 * setupView passes the type to one show* helper. That helper combines shared content builders
 * (setIcon, setTitle, showDescription, showFailure or showSuccessContent) with a bind* helper that
 * attaches the main button's click handler. Click handlers either move within the nav graph
 * through BlikConfirmationFragmentDirections, or start MainScreenActivity on another screen and
 * finish the hosting activity. Setup runs from onViewCreated each time the view is created.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.lanlenix.LanleNixTitleLoader
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentResultWithShortcutsBinding
import com.melsavia.bankpocztowy.extensions.dialIntent
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R

class BlikConfirmationFragment : BaseFragmentKt(R.layout.fragment_result_with_shortcuts) {

    private val binding by FragmentViewBindingProperty(FragmentResultWithShortcutsBinding::bind)
    /**
     * Its type value alone decides which content and main-button action setupView applies.
     */
    private val navArgs: BlikConfirmationArgs by navArgs()
    /**
     * Supplies the value that onCallClick hands to dialIntent.
     */
    private val navigator: LanleNixTitleLoader by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        with(binding) {
            // Each branch sets both the content and the main button's listener. The shortcuts
            // after the when are shown whichever branch ran. SettingsChangeFailed is matched by
            // type because it carries an errorCode, while the other cases are compared against
            // their INSTANCE singletons.
            when (val type = navArgs.type) {
                P2pSettingsChangeSucceed.INSTANCE -> showSuccessAction()
                P2pSettingsChangeFailed.INSTANCE -> showFailureAction()
                TicketSettingsChangeFailed.INSTANCE -> showTicketFailure()
                TicketSettingsChangeSucceed.INSTANCE -> showTicketSuccess()
                BikBlocked.INSTANCE -> showBikDisabled()
                is SettingsChangeFailed -> showError(type.errorCode)
                SettingsChangeSucceed.INSTANCE -> showSuccess()
            }
            showShortcuts()
        }
    }

    private fun FragmentResultWithShortcutsBinding.showSuccess() {
        showSuccessContent()
        bindBackToSettings()
    }

    private fun FragmentResultWithShortcutsBinding.bindBackToSettings() {
        mainButton.setOnClickListener(::onBackToSettingsClick)
    }

    /**
     * The unused View parameter lets this method be passed as a function reference where a click
     * listener is expected; the same holds for every other on*Click handler here.
     */
    private fun onBackToSettingsClick(v: View) {
        NavHostFragment.findNavController(this).navigate(BlikConfirmationFragmentDirections.toSettings())
    }

    /**
     * The left, middle and right shortcut views lead to the dashboard, the transfer screen and
     * history respectively.
     */
    private fun FragmentResultWithShortcutsBinding.showShortcuts() {
        shortcuts.isVisible = true
        bindDashboardShortcut()
        bindTransferShortcut()
        bindSupportShortcut()
    }

    /**
     * Sets only the content and the button text. Each caller (showSuccess, showTicketSuccess,
     * showSuccessAction) binds its own listener afterwards, so the same success look can lead to
     * different destinations.
     */
    private fun FragmentResultWithShortcutsBinding.showSuccessContent() {
        setIcon(accepted = true)
        setTitle(R.string.blik_settings_confirmation_success_title)
        showDescription(R.string.blik_settings_confirmation_success_description)
        mainButton.setText(R.string.back_to_settings)
    }

    /**
     * For ticket outcomes, both failure and success send the main button to ticket settings and
     * differ only in content.
     */
    private fun FragmentResultWithShortcutsBinding.showTicketFailure() {
        showFailure()
        bindTicketSuccessClick()
    }

    private fun FragmentResultWithShortcutsBinding.showTicketSuccess() {
        showSuccessContent()
        bindTicketSuccessClick()
    }

    private fun FragmentResultWithShortcutsBinding.bindTicketSuccessClick() {
        mainButton.setOnClickListener(::onTicketSuccessClick)
    }

    private fun onTicketSuccessClick(v: View) {
        NavHostFragment.findNavController(this).navigate(BlikConfirmationFragmentDirections.toTicketSettings())
    }

    private fun FragmentResultWithShortcutsBinding.setTitle(@StringRes title: Int) {
        this.title.setText(title)
    }

    private fun FragmentResultWithShortcutsBinding.bindTransferShortcut() {
        middleShortcut.setOnClickListener(::onTransferShortcutClick)
    }

    /**
     * Opens MainScreenActivity on its transfer screen, then finishes the hosting activity, closing
     * this result screen with it.
     */
    private fun onTransferShortcutClick(v: View) {
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.TRANSFER)
        requireActivity().finish()
    }

    /**
     * No description is set in this state, so the description view keeps the visibility it has in
     * the layout.
     */
    private fun FragmentResultWithShortcutsBinding.showBikDisabled() {
        setIcon(accepted = false)
        setTitle(R.string.blik_disabled_message)
        mainButton.setText(R.string.go_to_settings)
        bindBackToSettings()
    }

    private fun FragmentResultWithShortcutsBinding.bindDashboardShortcut() {
        leftShortcut.setOnClickListener(::onDashboardShortcutClick)
    }

    private fun onDashboardShortcutClick(v: View) {
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.DASHBOARD)
        requireActivity().finish()
    }

    /**
     * Visibility is set here because only some states show a description. States that skip this
     * call leave the view as laid out.
     */
    private fun FragmentResultWithShortcutsBinding.showDescription(@StringRes description: Int) {
        this.description.visibility = View.VISIBLE
        this.description.setText(description)
    }

    /**
     * Failure content shared by ticket failure, P2P failure and the generic error path. The "try
     * again" text is paired with whatever listener the caller binds.
     */
    private fun FragmentResultWithShortcutsBinding.showFailure() {
        setIcon(accepted = false)
        setTitle(R.string.blik_settings_confirmation_fail_title)
        showDescription(R.string.try_again_now_or_later)
        mainButton.setText(R.string.generic_try_again)
    }

    private fun FragmentResultWithShortcutsBinding.bindSupportShortcut() {
        rightShortcut.setOnClickListener(::onSupportShortcutClick)
    }

    /**
     * Opens history through startHistory with a null second argument, then finishes the hosting
     * activity.
     */
    private fun onSupportShortcutClick(v: View) {
        MainScreenActivity.startHistory(requireActivity(), null)
        requireActivity().finish()
    }

    private fun FragmentResultWithShortcutsBinding.setIcon(accepted: Boolean) {
        icon.setImageResource(if (accepted) R.drawable.ic_accept else R.drawable.ic_confirmation_negative)
    }

    /**
     * For P2P outcomes, both failure and success route the main button through onRetryClick to P2P
     * settings.
     */
    private fun FragmentResultWithShortcutsBinding.showFailureAction() {
        showFailure()
        bindRetryClick()
    }

    private fun FragmentResultWithShortcutsBinding.showSuccessAction() {
        showSuccessContent()
        bindRetryClick()
    }

    private fun FragmentResultWithShortcutsBinding.bindRetryClick() {
        mainButton.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(v: View) {
        NavHostFragment.findNavController(this).navigate(BlikConfirmationFragmentDirections.toP2pSettings())
    }

    /**
     * Only BLIK_CONFIG_INVALID_NRB gets its own screen, whose main button triggers onCallClick and
     * which sets no description. Any other code, including null, falls back to the generic failure
     * content with a back-to-settings button.
     */
    private fun FragmentResultWithShortcutsBinding.showError(errorCode: ErrorCode?) {
        if (errorCode == ErrorCode.BLIK_CONFIG_INVALID_NRB) {
            setIcon(accepted = false)
            setTitle(R.string.blik_confirmation_invalid_number)
            mainButton.setText(R.string.call)
            mainButton.setOnClickListener(::onCallClick)
        } else {
            showFailure()
            bindBackToSettings()
        }
    }

    private fun onCallClick(v: View) {
        startActivity(dialIntent(navigator.getTitle()))
    }
}
