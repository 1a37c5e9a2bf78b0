/*
 * Hosts the BLIK ticket settings screen, with two switches and a confirmation step that takes a
 * PIN or a fingerprint. Switch toggles, typed PINs and PINs coming through the fingerprint facade
 * all go into the view model. The view model answers through two LiveData streams. State sets the
 * loader, the visibility of each section and the switch values. Events lead to a dialog, a
 * navigation to the confirmation screen with a result object, or a logout.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.settings.confirmation.BikBlocked
import com.melsavia.bankpocztowy.blik.settings.confirmation.TicketSettingsChangeFailed
import com.melsavia.bankpocztowy.blik.settings.confirmation.TicketSettingsChangeSucceed
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import androidx.navigation.fragment.NavHostFragment
import fingerprint.FingerprintFacade
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import lorrelix.LorreLixLogout
import pl.envelobank.aplikacja.R
import app.binding.PaymentSettingsBinding as FragmentBlikTicketSettingsBinding
import app.fingerprint.ui.FingerprintErrorDialog
import blockade.BlockadeWarningPresenter

class BlikTicketSettingsFragment : BaseFragmentKt(R.layout.fragment_blik_ticket_settings) {

    private val binding by FragmentViewBindingProperty(FragmentBlikTicketSettingsBinding::bind)
    /**
     * The view model is built on first access, with fingerprint availability as its parameter.
     * That access also resolves fingerprintFacade, which calls requireActivity, so it must happen
     * only while the fragment is attached.
     */
    private val viewModel: BlikTicketSettingsViewModel by viewModel {
        parametersOf(fingerprintFacade.isFingerprintAvailable())
    }
    private val dialogHelper: BlockadeWarningPresenter by inject()
    private val authenticator: LorreLixLogout by inject()
    /**
     * The facade gets two callbacks. A PIN it collects as a char array goes to submitPin. The
     * other callback reaches viewModel.onFingerprintFailed through confirmFingerprint.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireActivity(),
            FingerprintFacade.create(
                { submitPin(it) },
                { confirmFingerprint() }
            )
        )
    }

    private fun submitPin(chars: CharArray) {
        // Turns the char array into a String, so this path ends in the same modifySettings call as
        // a PIN typed into the confirmation view.
        viewModel.modifySettings(String(chars))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before observing. When the state writes a changed isChecked,
        // CompoundButton fires its listener, so the view model also gets back the value it just
        // published.
        setupCheckListeners()
        setupErrorView()
        setupPinConfirmation()
        observeViewModel()
        // Starts the first data load. The retry button repeats this same call.
        startFingerprintLogin()
    }

    private fun setupErrorView() {
        binding.errorView.errorMessage.setText(R.string.error_unknown_error)
        binding.errorView.retryButton.setOnClickListener { onErrorRetryClicked(it) }
    }

    /**
     * Retry reruns the initial load; the clicked view is not used.
     */
    private fun onErrorRetryClicked(view: View) {
        startFingerprintLogin()
    }

    private fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            showLoader()
        } else {
            removeLoader()
        }
    }

    private fun setupPinConfirmation() {
        // The first callback sends the typed PIN string for the settings change, and the second
        // starts fingerprint authentication.
        binding.pinConfirmationView.setupButtonListeners(
            { viewModel.modifySettings(it) },
            { fingerprintFacade.authenticate() }
        )
    }

    private fun setupCheckListeners() {
        binding.showCodeBeforeLoginSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onShowCodeToggled(buttonView, isChecked) }
        binding.paymentsWithoutPinSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onPaymentsWithoutPinToggled(buttonView, isChecked) }
    }

    private fun onShowCodeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.onShowCodeStateChange(isChecked)
    }

    private fun onPaymentsWithoutPinToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.onPaymentsWithoutPinStateChange(isChecked)
    }

    private fun navigateToBlikBlocked() = NavHostFragment.findNavController(this).navigate(
        BlikTicketSettingsFragmentDirections.actionToBlikConfirmation(BikBlocked.INSTANCE)
    )

    private fun showStandardErrorDialog() {
        AlertDialog
            .Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_standard_error_message)
            .setPositiveButton(
                R.string.dialog_button_ok
            ) { _, _ -> onErrorDialogOk() }
            .setCancelable(false)
            .show()
    }

    /**
     * Pressing OK only dismisses the dialog. Because the dialog is not cancelable, this button is
     * the only way to close it.
     */
    private fun onErrorDialogOk() {}

    private fun navigateToChangeFailed() = NavHostFragment.findNavController(this).navigate(
        BlikTicketSettingsFragmentDirections.actionToBlikConfirmation(TicketSettingsChangeFailed.INSTANCE)
    )

    private fun navigateToChangeSucceed() = NavHostFragment.findNavController(this).navigate(
        BlikTicketSettingsFragmentDirections.actionToBlikConfirmation(TicketSettingsChangeSucceed.INSTANCE)
    )

    private fun startFingerprintLogin() {
        viewModel.loadData()
    }

    private fun confirmFingerprint() {
        viewModel.onFingerprintFailed()
    }

    private fun observeViewModel() {
        // Each emission rewrites every visibility and switch value, so the screen always matches
        // the latest state and never keeps parts of an earlier one.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            setLoaderVisible(state.loaderVisible)
            binding.content.visibility = if (state.contentVisible) View.VISIBLE else View.GONE
            binding.pinConfirmation.visibility = if (state.pinConfirmationVisible) View.VISIBLE else View.GONE
            binding.pinConfirmationView.setConfirmType(state.confirmationType)
            binding.showCodeBeforeLoginSwitch.isChecked = state.showCodeChecked
            binding.paymentsWithoutPinSwitch.isChecked = state.paymentsWithoutPinChecked
            binding.errorView.root.visibility = if (state.errorVisible) View.VISIBLE else View.GONE
        }
        // ShowInvalidPin carries a blockade warning that dialogHelper displays. Every other event
        // is a singleton matched by equality, and each leads to exactly one navigation, dialog or
        // logout.
        viewModel.event.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShowInvalidPin -> dialogHelper.show(requireContext(), state.blockadeWarn)
                TicketServiceReset.INSTANCE -> navigateToChangeFailed()
                TicketServiceDisabled.INSTANCE -> navigateToChangeSucceed()
                TicketServiceSaved.INSTANCE -> showStandardErrorDialog()
                TicketServiceSaving.INSTANCE -> authenticator.logoutToBlockedScreen(requireActivity())
                TicketServiceIdle.INSTANCE -> navigateToBlikBlocked()
                TicketServiceFailed.INSTANCE -> FingerprintErrorDialog().showFingerprintError(requireContext())
            }
        }
    }

}
