/*
 * Runs the details screen for a BLIK phone-number transfer, where the user picks a source account
 * and types recipient, prefix, phone, amount and title. Every keystroke goes to a screen view
 * model, which is built around an activity-wide shared view model. That view model sends back a
 * state, which toggles the loader, content and error views, and one-off events, which open dialogs
 * or navigate. The account card opens AccountChooseActivity, and its result returns to the view
 * model through the activity-result launcher. Pressing back resets the shared state before
 * leaving.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.accounts.choose.AccountChooseActivity
import app.binding.FragmentP2pTransferDetailsBinding
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import com.melsavia.bankpocztowy.extensions.fixPrefixPosition
import com.melsavia.bankpocztowy.extensions.setAmountInputFormatting
import com.melsavia.bankpocztowy.extensions.setCursorAtTheEndOnFocus
import com.melsavia.bankpocztowy.extensions.setPhoneFormatting
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransfer
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel as P2pTransferSharedViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation.ConfirmationType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class P2pTransferFragment : BaseFragmentKt(R.layout.fragment_p2p_transfer_details) {

    private val binding: FragmentP2pTransferDetailsBinding by FragmentViewBindingProperty(
        FragmentP2pTransferDetailsBinding::bind
    )

    /**
     * Created with the screen title, and shared with the other fragments of the same activity.
     */
    private val sharedViewModel by sharedViewModel<P2pTransferSharedViewModel> {
        parametersOf(getString(R.string.blik_p2p_transfer_title))
    }

    /**
     * Gets the shared view model as a parameter, so both objects read and write the same transfer
     * flow.
     */
    private val viewModel by viewModel<P2pTransferViewModel> { parametersOf(sharedViewModel) }

    // Passes the account picked in AccountChooseActivity to the view model
    private val accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The safe cast turns a missing extra, or one of another type, into null, and the
            // result is then ignored.
            val account = result.data?.getSerializableExtra("ACCOUNT_EXTRA_RESULT") as? AccountData
            account?.let { viewModel.onAccountSelected(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback goes away with the view. The shared state is
        // reset before popping so a later visit starts fresh.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            sharedViewModel.reset()
            findNavController().popBackStack()
        }

        // Listeners and observers are attached before loadData runs last, so its first state
        // update is rendered.
        configureCodeInput()
        showServerError()
        setupListeners()
        observeViewModel()
        initViewModel()
    }

    private fun configureCodeInput() {
        // Amount formatting is installed here, before setupListeners adds the amount change
        // listener.
        binding.amountLayout.editText!!.setAmountInputFormatting()
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.state = state

            // The three visibility flags come straight from the state, so the view model decides
            // which of loader, content or error is shown.
            setLoading(state.loaderVisible)
            binding.contentGroup.isVisible = state.contentVisible
            binding.errorView.root.isVisible = state.errorVisible

            // Runs on every state update, so the account card always launches with the latest
            // account list.
            bindTransferState(binding, state.transferState)
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is P2pSuccessEvent -> navigateToSuccess(event.response)
                // Each singleton event is matched by identity and leads to exactly one dialog or
                // navigation.
                P2pDetailsClosed.INSTANCE -> navigateToTransferFailed()
                P2pDetailsPending.INSTANCE -> showAliasNotExistsDialog()
                P2pDetailsFailed.INSTANCE -> showStandardErrorDialog()
                P2pDetailsSuccess.INSTANCE -> showOwnNumberDialog()
                is ShowLimitExceededDialog -> showLimitExceededDialog(event.message)
            }
        }
    }

    private fun initViewModel() {
        viewModel.loadData()
    }

    private fun navigateToSuccess(response: PrepareP2pTransferResponseData) {
        findNavController().navigate(
            P2pTransferDetailsDirections.actionToSummary(response)
        )
    }

    private fun showOwnNumberDialog() {
        // Every dialog here is non-cancelable and its OK button does nothing, so it only closes
        // after OK is pressed.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_p2p_own_number_dialog_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun showLimitExceededDialog(message: String?) {
        // A null message falls back to the generic limit_exceeded string, otherwise the server
        // text is shown as is.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .run { if (message == null) setMessage(R.string.limit_exceeded) else setMessage(message) }
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun showStandardErrorDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_standard_error_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun navigateToTransferFailed() {
        findNavController().navigate(
            P2pTransferDetailsDirections.actionToConfirmation(ConfirmationType.TRANSFER_FAILED)
        )
    }

    private fun showAliasNotExistsDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.blik_alias_not_exists_title)
            .setMessage(R.string.blik_alias_not_exists_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun setupListeners() {
        with(binding) {
            submitButton.setOnClickListener { viewModel.onSendClick() }
            // Retry repeats the same loadData call as the first load.
            errorView.retryButton.setOnClickListener { initViewModel() }

            rcvrFullLayout.setEndIconOnClickListener {
                // The end icon opens the phone-book permission screen instead of editing the
                // field.
                findNavController().navigate(P2pTransferDetailsDirections.actionToPhoneBookPermission())
            }
            // onTextChanged fires on every change, including text set from code, and forwards the
            // raw CharSequence, which may be null.
            rcvrFullLayout.editText!!.addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    viewModel.onRecipientNameChanged(text)
                }
            )

            prefixLayout.fixPrefixPosition()
            prefixLayout.editText!!.apply {
                setCursorAtTheEndOnFocus()

                addTextChangedListener(
                    onTextChanged = { text, _, _, _ ->
                        viewModel.onPrefixChanged(text)
                    }
                )
            }

            // Phone formatting is set before the listener, so the view model receives the text as
            // formatted by that extension.
            phoneLayout.setPhoneFormatting()
            phoneLayout.editText!!.apply {
                setCursorAtTheEndOnFocus()

                addTextChangedListener(
                    onTextChanged = { text, _, _, _ ->
                        viewModel.onPhoneChanged(text)
                    }
                )
            }

            amountLayout.editText!!.addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    viewModel.onAmountChanged(text)
                }
            )

            titleLayout.editText!!.apply {
                setCursorAtTheEndOnFocus()

                addTextChangedListener(
                    onTextChanged = { text, _, _, _ ->
                        viewModel.onTitleChanged(text)
                    }
                )
            }
        }
    }

    private fun showServerError() {
        // The error text is set once here, and only the error view's visibility follows the state
        // later.
        binding.errorView.dataErrorText.setText(R.string.error_server_error)
    }

    private fun bindTransferState(
        binding: FragmentP2pTransferDetailsBinding,
        transferState: P2pTransfer
    ) {
        // Replaces the previous click listener, so the launch uses the accounts captured from this
        // state.
        binding.fromAccountCard.clickableContent.setOnClickListener {
            accountLauncher.launch(
                AccountChooseActivity.buildIntent(
                    context = requireContext(),
                    accounts = transferState.accounts,
                    chosenNumber = transferState.chosenAccount?.number
                )
            )
        }
    }
}
