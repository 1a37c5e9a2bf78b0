/*
 * Drives the BLIK settings screen, where the view model owns all the data and this fragment only
 * forwards input and reacts to what comes back. Setup wires the view listeners, then the state and
 * event observers, then asks for the data. State updates redraw the form, loader, error view and
 * confirm mode. One-off events open dialogs, navigate to the confirmation screen, launch the
 * account chooser, log out or close the activity. Settings are confirmed either with a typed
 * password or through the fingerprint facade, whose callbacks feed the same `changeSettings` call.
 */
package com.melsavia.bankpocztowy.blik.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import blockade.BlockadeWarningPresenter
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.accounts.choose.AccountChooseActivity
import com.melsavia.bankpocztowy.blik.settings.confirmation.SettingsChangeFailed
import com.melsavia.bankpocztowy.blik.settings.confirmation.SettingsChangeSucceed
import app.binding.BlikSettingsBinding as FragmentBlikSettingsBinding
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.extensions.fixPrefixPosition
import com.melsavia.bankpocztowy.extensions.setCursorAtTheEndOnFocus
import com.melsavia.bankpocztowy.extensions.dialIntent
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import app.fingerprint.ui.FingerprintErrorDialog
import fingerprint.FingerprintFacade
import lorrelix.LorreLixLogout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class BlikSettingsFragment : BaseFragmentKt(R.layout.fragment_blik_settings) {

    /**
     * `bind` returns a nullable binding here, so `!!` makes a layout without the expected views
     * fail at first access instead of later.
     */
    private val binding by FragmentViewBindingProperty { FragmentBlikSettingsBinding.bind(it)!! }

    /**
     * Both delegates are lazy, so the first use of `viewModel` also resolves `fingerprintFacade`.
     * That requires the fragment to be attached, because the facade's parameters call
     * `requireActivity()`.
     */
    private val viewModel: BlikSettingsViewModel by viewModel {
        parametersOf(fingerprintFacade.isFingerprintAvailable())
    }

    /**
     * The two lambdas passed to `create` send a successful scan's PIN to
     * `onFingerprintAuthenticated` and any fallback to `onFingerprintFailed`.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireActivity(),
            FingerprintFacade.create(
                { onFingerprintAuthenticated(it) },
                { onFingerprintFallback() }
            )
        )
    }

    private val blockadeDialogs by inject<BlockadeWarningPresenter>()
    private val dialogs by inject<LorreLixLogout>()

    /**
     * This is registered as a property initializer, so it happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val accountChooseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAccountChoose)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses never pop the screen here; the view model decides and answers with an event
        // such as an exit prompt or a finish. Tying the callback to `viewLifecycleOwner` removes
        // it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onConfirmationRequested()
        }

        // Listeners and observers are in place before `loadData()`, so the first state and any
        // event it triggers reach a fully wired view.
        setupView(binding)
        observeViewModel()
        viewModel.loadData()
    }

    //region Fingerprint facade callbacks
    private fun onFingerprintAuthenticated(pin: CharArray) {
        // `concatToString()` turns the char array from the facade into the String that
        // `changeSettings` also gets from the password path.
        viewModel.changeSettings(pin.concatToString())
    }

    private fun onFingerprintFallback() {
        viewModel.onFingerprintFailed()
    }
    //endregion

    //region ViewModel
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.apply {
                // This assignment feeds the layout's data-binding expressions; the lines below
                // handle what is set by hand.
                this.state = state

                errorView.root.isVisible = state.errorVisible

                updateLoader(state.showLoader)

                // The account row stays disabled until the state reports at least one account, so
                // the picker cannot be opened on an empty list.
                fromAccountView.isEnabled = state.hasAccounts()

                pinConfirmView.setConfirmType(state.confirmationType)
            }
        }

        // Each event is handled once. The `INSTANCE` branches compare against singleton objects,
        // while `is` branches read the data carried by the event.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShowInvalidPin ->
                    blockadeDialogs.show(requireContext(), event.blockadeWarn)
                SettingsSaving.INSTANCE -> showStandardErrorDialog()
                is ShowContactCenterEvent -> showInvalidNumberDialog(
                    number = event.number
                )
                is ShowModifySettingsFailed -> showSettingsChangeFailed(
                    errorCode = event.errorCode
                )
                SettingsUnchanged.INSTANCE -> showSettingsChangeSucceed()
                SettingsReset.INSTANCE -> showExitConfirmation()
                SettingsIdle.INSTANCE -> requireActivity().finish()
                // Here the user is logged out and sent to the blocked screen; the fragment does
                // not stay open.
                SettingsSaved.INSTANCE -> dialogs.logoutToBlockedScreen(
                    requireActivity()
                )
                SettingsDisabled.INSTANCE ->
                    showFingerprintError()
                is ShowChooseAccount -> launchAccountChooser(
                    list = event.accounts,
                    transactionsAccountNumber = event.accountNumber
                )
            }
        }
    }

    private fun updateLoader(isLoading: Boolean) {
        when (isLoading) {
            true -> showLoader()
            false -> removeLoader()
        }
    }
    //endregion

    //region View
    private fun setupView(binding: FragmentBlikSettingsBinding) {
        binding.errorView.errorMessage.setText(R.string.blik_standard_error_message)
        binding.errorView.retryButton.setOnClickListener { viewModel.loadData() }

        binding.biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onBlikEnabledChanged(blikEnabled = isChecked)
        }
        binding.fromAccountView.title.setText(R.string.blik_settings_transaction_account_title)
        binding.fromAccountView.clickableContent.setOnClickListener {
            viewModel.openAccountPicker()
        }

        // Password confirmation goes straight to `changeSettings`. Fingerprint confirmation only
        // starts the scan, and the result comes back later through `onFingerprintAuthenticated`.
        binding.pinConfirmView.setupButtonListeners(
            onClickWithPassword = {
                viewModel.changeSettings(it)
            },
            onFingerprintClick = { fingerprintFacade.authenticate() }
        )

        setupLimits(binding)
    }

    /**
     * Each of the four fields forwards every text change to its own view model setter: pin to
     * cash, confirm to cashless, limit to internet, code to phone. Every `editText!!` throws if a
     * layout has no EditText.
     */
    private fun setupLimits(binding: FragmentBlikSettingsBinding) {
        binding.apply {
            pinInputLayout.editText!!.setCursorAtTheEndOnFocus()
            pinInputLayout.editText!!.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.onCashLimitChanged(value = s)
            })
            pinInputLayout.fixPrefixPosition()

            confirmInputLayout.editText!!.setCursorAtTheEndOnFocus()
            confirmInputLayout.editText!!.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.onCashlessLimitChanged(value = s)
            })
            confirmInputLayout.fixPrefixPosition()

            limitInputLayout.editText!!.setCursorAtTheEndOnFocus()
            limitInputLayout.editText!!.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.onInternetLimitChanged(value = s)
            })
            limitInputLayout.fixPrefixPosition()

            codeInputLayout.editText!!.setCursorAtTheEndOnFocus()
            codeInputLayout.editText!!.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.onPhoneLimitChanged(value = s)
            })
            codeInputLayout.fixPrefixPosition()
        }
    }
    //endregion

    //region View events handling
    private fun showInvalidNumberDialog(number: String) {
        // The dialog cannot be cancelled, so the user must pick a button, and both buttons close
        // the activity.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_account_invalid_dialog_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                requireActivity().finish()
            }
            .setNegativeButton(R.string.call) { _, _ ->
                callNumber(number)
                // `finish()` runs after `startActivity`, so the dialer opens while this screen
                // closes behind it.
                requireActivity().finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun showStandardErrorDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_standard_error_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .show()
    }

    /**
     * "Yes" drops the unsaved changes by finishing the activity. "No" only closes the dialog, so
     * editing can continue.
     */
    private fun showExitConfirmation() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.view_exit_without_saving_changes_confirmation_message)
            .setPositiveButton(R.string.dialog_button_yes) { _, _ ->
                requireActivity().finish()
            }
            .setNegativeButton(R.string.dialog_button_no) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun showFingerprintError() {
        FingerprintErrorDialog().showFingerprintError(requireContext())
    }

    private fun showSettingsChangeFailed(errorCode: ErrorCode?) {
        // `errorCode` may be null, and it is passed unchanged inside `SettingsChangeFailed` for
        // the confirmation screen to show.
        findNavController().navigate(
            BlikSettingsFragmentDirections.ToConfirmation(SettingsChangeFailed(errorCode))
        )
    }

    private fun showSettingsChangeSucceed() {
        findNavController().navigate(
            BlikSettingsFragmentDirections.ToConfirmation(SettingsChangeSucceed.INSTANCE)
        )
    }
    //endregion

    private fun onAccountChoose(result: ActivityResult) {
        // A cancelled chooser, a missing extra, or an extra that is not `AccountData` (the `as?`
        // yields null) leaves the current account untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            val account = result.data?.getSerializableExtra("ACCOUNT_EXTRA_RESULT") as? AccountData
            if (account != null) {
                viewModel.selectTransactionsAccount(accountData = account)
            }
        }
    }

    /**
     * `transactionsAccountNumber` may be null; it is passed to the chooser as the number to mark
     * as already chosen.
     */
    private fun launchAccountChooser(list: List<AccountData>, transactionsAccountNumber: String?) {
        accountChooseLauncher.launch(
            AccountChooseActivity.buildIntent(
                context = requireContext(),
                accounts = list,
                chosenNumber = transactionsAccountNumber
            )
        )
    }

    private fun callNumber(phoneNumber: String) {
        // Opens the dialer built by `dialIntent` for the given number.
        startActivity(dialIntent(phoneNumber))
    }
}
