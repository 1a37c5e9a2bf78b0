/*
 * Runs the BLIK P2P settings screen: it draws the ViewState that BlikP2pSettingsViewModel emits
 * and turns one-shot P2pServiceState events into navigation, dialogs or logout. Switch toggles,
 * retry taps, back presses and confirmation input become view model calls. The view model replies
 * through its state and event LiveData, which onViewCreated observes before it calls loadData. A
 * PIN typed into confirmationView or a fingerprint through FingerprintFacade can confirm a change,
 * and the facade's callbacks pass the result on to the view model.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import blockade.BlockadeWarningPresenter
import lorrelix.LorreLixLogout
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.settings.confirmation.P2pSettingsChangeFailed
import com.melsavia.bankpocztowy.blik.settings.confirmation.P2pSettingsChangeSucceed
import app.binding.P2pSwitchBinding as FragmentBlikP2pSettingsBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import fingerprint.FingerprintFacade
import app.fingerprint.ui.FingerprintErrorDialog
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.utils.toSpanned

class BlikP2pSettingsFragment : BaseFragmentKt(R.layout.fragment_blik_p2p_settings) {

    private val binding: FragmentBlikP2pSettingsBinding by FragmentViewBindingProperty(FragmentBlikP2pSettingsBinding::bind)
    /**
     * The factory reads fingerprintFacade, so the first access to viewModel also resolves the
     * injected facade, and both need an attached activity.
     */
    private val viewModel by viewModel<BlikP2pSettingsViewModel> {
        parametersOf(fingerprintFacade.isFingerprintAvailable())
    }

    private val dialogs: BlockadeWarningPresenter by inject()

    private val activityLauncher: LorreLixLogout by inject()

    /**
     * The first callback receives the PIN characters and passes them to submitPin, and the second
     * reports a failed attempt through refreshState. The facade is built lazily, so
     * requireActivity runs only on first use.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireActivity(),
            FingerprintFacade.create({
                submitPin(it)
            }, {
                refreshState()
            })
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to the view lifecycle, so it is dropped along with the view. Back
        // presses go to the view model instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onNavigateUp()
        }

        // Sets the fixed error text once, while render decides whether the error view is shown.
        showUnknownError()
        setupListeners()
        // Observers are registered before loadData, so the first state the load emits is rendered.
        observeViewModel()
        viewModel.loadData()
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            render(it)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    private fun setupListeners() {
        binding.switchP2p.setOnCheckedChangeListener { _, checked ->
            viewModel.onSwitchChange(checked)
        }
        binding.errorView.retryButton.setOnClickListener {
            viewModel.loadData()
        }
    }

    /**
     * Branch order matters: a visible SMS confirmation wins over everything, and otherwise
     * p2pActive and switchChecked pick one of four layouts. For example, p2pActive false with
     * switchChecked true goes to showDisabledSwitchEnabled, which fills in the account and phone
     * texts.
     */
    private fun render(state: ViewState) = with(binding) {
        setLoaderVisible(state.loaderVisible)
        setContentVisible(state.contentVisible)
        setErrorVisible(state.errorVisible)

        setSwitchChecked(state.switchChecked)

        when {
            state.confirmationState.visible &&
                state.confirmationState.type == ConfirmationViewType.SMS ->
                showSmsConfirmation()
            state.p2pActive && state.switchChecked ->
                showEnabledState(state)
            state.p2pActive && !state.switchChecked ->
                showEnabledDescription()
            state.p2pActive.not() && state.switchChecked ->
                showDisabledSwitchEnabled(state)
            else -> showDisabledState()
        }
        // This runs after the layout branch on every render, so the confirmation card follows
        // confirmationState.visible whichever branch ran.
        setupConfirmation(state.confirmationState)
    }

    private fun setupConfirmation(confirmationState: ConfirmationState) = with(binding) {
        confirmationCard.isVisible = confirmationState.visible
        if (confirmationState.visible) {
            confirmationView.setConfirmType(confirmationState.type)
            // The listeners are replaced on every visible render. The password path passes the
            // orderId taken from this state, while the fingerprint path ends in submitPin, which
            // calls confirmSettings without an orderId.
            confirmationView.setupButtonListeners(
                onClickWithPassword = { pinKey ->
                    viewModel.modifySettings(pinKey, confirmationState.orderId)
                },
                onFingerprintClick = {
                    fingerprintFacade.authenticate()
                }
            )
        }
    }

    /**
     * Each event singleton maps to one action. ShowInvalidPin is the only event carrying data, and
     * its blockadeWarn flag goes to the blockade warning presenter. P2pServiceSaved logs out to
     * the blocked screen through LorreLixLogout.
     */
    private fun handleEvent(event: P2pServiceState) {
        when (event) {
            P2pServiceIdle.INSTANCE -> NavHostFragment.findNavController(this).navigateUp()
            P2pServiceLoading.INSTANCE -> onChangeFailed()
            P2pServiceUnchanged.INSTANCE -> onChangeSucceeded()
            is ShowInvalidPin -> applyFingerprintState(event.blockadeWarn)
            P2pServiceEnabled.INSTANCE -> showInvalidSms()
            P2pServiceFailed.INSTANCE -> showEmptyNumbers()
            P2pServiceReset.INSTANCE -> showStandardError()
            P2pServiceSaving.INSTANCE -> showAccountNotFound()
            P2pServiceSaved.INSTANCE -> activityLauncher.logoutToBlockedScreen(requireActivity())
            P2pServiceDisabled.INSTANCE -> {
                FingerprintErrorDialog().showFingerprintError(requireContext())
            }
        }
    }

    private fun submitPin(pinKey: CharArray) {
        // The facade hands over a CharArray, which is turned into a String here for
        // confirmSettings.
        val pin = String(pinKey)
        viewModel.confirmSettings(pin)
    }

    private fun refreshState() {
        viewModel.onFingerprintFailed()
    }

    private fun applyFingerprintState(blockadeWarn: Boolean) {
        dialogs.show(requireContext(), blockadeWarn)
    }

    private fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            showLoader()
        } else {
            removeLoader()
        }
    }

    private fun setErrorVisible(visible: Boolean) {
        binding.errorView.root.isVisible = visible
    }

    private fun setContentVisible(visible: Boolean) {
        binding.disabledGroup.isVisible = visible
    }

    /**
     * Writes only when the value differs. A real change still fires the listener from
     * setupListeners, so the view model gets onSwitchChange with the rendered value.
     */
    private fun setSwitchChecked(value: Boolean) = with(binding) {
        if (switchP2p.isChecked != value) {
            switchP2p.isChecked = value
        }
    }

    private fun showUnknownError() {
        binding.errorView.errorMessage.setText(R.string.error_unknown_error)
    }

    /**
     * Each show helper hides the other description views and shows one of them, and all of them
     * except showSmsConfirmation leave the switch clickable.
     */
    private fun showDisabledState() = with(binding) {
        p2pDisabledDescription.isVisible = false
        p2pEnabledDescription.isVisible = false
        enabledGroup.isVisible = false
        smsDescription.isVisible = false
        p2pDisabledGroup.isVisible = true
        switchP2p.isClickable = true
    }

    private fun showDisabledSwitchEnabled(state: ViewState) = with(binding) {
        enabledGroup.isVisible = false
        p2pEnabledDescription.isVisible = false
        p2pDisabledGroup.isVisible = false
        smsDescription.isVisible = false
        p2pDisabledDescription.isVisible = true

        // Fills the format string with the formatted account number and the phone number, then
        // turns the result into spanned text with toSpanned.
        p2pDisabledDescription.text = getString(
            R.string.blik_p2p_disabled_switch_enabled_description,
            Formatter.formatAccountNumber(state.accountNumber),
            state.phoneNumber,
        ).toSpanned()
        switchP2p.isClickable = true
    }

    private fun showEnabledDescription() = with(binding) {
        p2pDisabledDescription.isVisible = false
        p2pDisabledGroup.isVisible = false
        enabledGroup.isVisible = false
        smsDescription.isVisible = false
        p2pEnabledDescription.isVisible = true
        switchP2p.isClickable = true
    }

    private fun showEnabledState(state: ViewState) = with(binding) {
        p2pDisabledDescription.isVisible = false
        p2pEnabledDescription.isVisible = false
        p2pDisabledGroup.isVisible = false
        smsDescription.isVisible = false
        enabledGroup.isVisible = true
        enabledPhoneDescription.text = state.phoneNumber
        accountNumberDescription.text = Formatter.formatAccountNumber(state.accountNumber)
        switchP2p.isClickable = true
    }

    private fun showSmsConfirmation() = with(binding) {
        p2pDisabledDescription.isVisible = false
        p2pDisabledGroup.isVisible = false
        enabledGroup.isVisible = false
        p2pEnabledDescription.isVisible = false
        smsDescription.isVisible = true
        // The switch ignores taps while the SMS confirmation layout is shown.
        switchP2p.isClickable = false
    }

    private fun showAccountNotFound() {
        // The positive button navigates to the BLIK settings screen through the generated
        // directions.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_account_not_found_message)
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                NavHostFragment.findNavController(this).navigate(BlikP2pSettingsFragmentDirections.toBlikSettingsFragment())
            }
            .show()
    }

    private fun showStandardError() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_standard_error_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .show()
    }

    /**
     * The dialog can't be cancelled, so the user has to press OK. OK unchecks the switch, and if
     * it was checked its listener reports onSwitchChange(false).
     */
    private fun showEmptyNumbers() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_p2p_empty_numbers_dialog_description)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                binding.switchP2p.isChecked = false
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The dialog's listener calls onNavigateUp, the same path a back press takes.
     */
    private fun showInvalidSms() {
        DialogUtils.showSimpleDialog(
            requireContext(),
            getString(R.string.sms_incorrect)
        ) { _, _ ->
            viewModel.onNavigateUp()
        }
    }

    /**
     * Opens the shared confirmation screen with P2pSettingsChangeFailed, and onChangeSucceeded
     * does the same with P2pSettingsChangeSucceed.
     */
    private fun onChangeFailed() {
        NavHostFragment.findNavController(this).navigate(
            BlikP2pSettingsFragmentDirections.toBlikConfirmationFragment(
                P2pSettingsChangeFailed.INSTANCE
            )
        )
    }

    private fun onChangeSucceeded() {
        NavHostFragment.findNavController(this).navigate(
            BlikP2pSettingsFragmentDirections.toBlikConfirmationFragment(
                P2pSettingsChangeSucceed.INSTANCE
            )
        )
    }
}
