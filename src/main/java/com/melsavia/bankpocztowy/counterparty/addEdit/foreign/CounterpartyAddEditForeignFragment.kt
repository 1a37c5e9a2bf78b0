/*
 * Runs the form for adding or editing a foreign counterparty. On view creation it copies the view
 * model's field values into the inputs once, then sends every edit back through text watchers and
 * switch listeners. The view model's viewState drives the loading indicator, the optional title
 * section, the bank data card, whether the BIC field is editable and the per-field error messages.
 * Its viewEvent stream drives API error handling, navigation to the summary screen and a
 * violations dialog. The navigation argument mode is handed to the view model when it is created.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TransferRecipientBinding2 as FragmentCounterpartyAddEditForeignBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.disableSaveStateRecursively
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.utils.DialogUtils

import errors.ErrorHandler

import app.counterparty.ui.bindOptions

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pl.envelobank.aplikacja.R

class CounterpartyAddEditForeignFragment :
    BaseFragmentKt(R.layout.fragment_counterparty_add_edit_foreign) {

    private val bindingDelegate = FragmentViewBindingProperty(FragmentCounterpartyAddEditForeignBinding::bind)
    private val binding: FragmentCounterpartyAddEditForeignBinding by bindingDelegate
    private val navArgs: CounterpartyAddEditForeignFragmentArgs by navArgs()
    /**
     * The view model is created lazily with navArgs.mode as its parameter, so the fragment's
     * arguments must already be set the first time viewModel is accessed.
     */
    private val viewModel: CounterpartyAddEditForeignViewModel by viewModel {
        parametersOf(navArgs.mode)
    }

    /**
     * Built lazily on the first error event. Violations found by the handler are forwarded to
     * viewModel.showViolations, so their display comes back through the view model rather than
     * being shown here directly.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                violationsHandler = viewModel::showViolations
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form is filled and its listeners attached before the observers are registered, so
        // the first rendered state finds every input already populated.
        setupForm(binding)
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            renderState(
                binding = binding,
                viewState = viewState
            )
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { viewEvent ->
            onViewEvent(
                viewEvent = viewEvent
            )
        }
    }

    private fun renderState(
        binding: FragmentCounterpartyAddEditForeignBinding,
        viewState: CounterpartyAddEditForeignViewModel.ViewState
    ) {
        setLoading(viewState.loadingVisible)
        // The same clickable row toggles the title section: when the title is visible it offers
        // hide with a minus icon, and when it is hidden it offers add with a plus icon.
        if (viewState.toTitleVisible) {
            showHideTitle(binding)
        } else {
            showAddTitle(binding)
        }
        binding.bankDataCardLayout.isVisible = viewState.bankDataLayoutVisible
        binding.bankDataProgressBar.isVisible = viewState.bankDataLoadingVisible
        binding.bankName.setText(viewState.bankName)
        binding.bankAddress.setText(viewState.bankAddress)
        // The BIC text is taken from the view model's property rather than from viewState, so
        // every state emission rewrites the field. The text watcher then stores the same value
        // back.
        binding.bicSwiftCode.setText(viewModel.bicSwiftCode)
        setBicSwiftEnabled(binding, viewState.bicSwiftEnabled)

        // Errors arrive as string resource ids. A null id passes null to setError, which is how an
        // earlier error is cleared on the next render.
        binding.toName.setError(viewState.toNameError?.let { getString(it) })
        binding.toShortName.setError(viewState.toShortNameError?.let { getString(it) })
        binding.toNrb.setError(viewState.toNrbError?.let { getString(it) })
        binding.transferAddressView.setError(viewState.toAddressError?.let { getString(it) })
        binding.toTitle.setError(viewState.toTitleError?.let { getString(it) })
    }

    private fun showHideTitle(binding: FragmentCounterpartyAddEditForeignBinding) {
        binding.toTitleContainer.visibility = View.VISIBLE
        binding.addTitleText.setText(R.string.counterparty_hide_title)
        binding.addTitleIcon.setImageResource(R.drawable.ic_transfer_minus)
    }

    /**
     * Editing is blocked by removing focusability instead of disabling the view, so the field
     * stays visible with its text but cannot be typed into. The action icon is toggled along with
     * it.
     */
    private fun setBicSwiftEnabled(binding: FragmentCounterpartyAddEditForeignBinding, enabled: Boolean) {
        binding.bicSwiftCode.editText.isFocusable = enabled
        binding.bicSwiftCode.editText.isFocusableInTouchMode = enabled
        binding.bicSwiftCode.setActionIconEnabledAndVisibility(enabled)
    }

    private fun showAddTitle(binding: FragmentCounterpartyAddEditForeignBinding) {
        binding.toTitleContainer.visibility = View.GONE
        binding.addTitleText.setText(R.string.counterparty_add_title)
        binding.addTitleIcon.setImageResource(R.drawable.ic_transfer_plus)
    }

    private fun setupForm(binding: FragmentCounterpartyAddEditForeignBinding) {
        with(binding.root) {
            disableSaveStateRecursively()

            binding.toName.setText(viewModel.toName)
            binding.toName.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toName =
                        editable?.toString() ?: ""
                }
            })

            binding.toShortName.setText(viewModel.toShortName)
            binding.toShortName.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toShortName =
                        editable?.toString() ?: ""
                }
            })

            binding.toNrb.setText(viewModel.toNrb)
            // The AllCaps filter uppercases input as it is entered, so "de89" becomes "DE89". This
            // watcher reads editText.text rather than the editable parameter, and both hold the
            // filtered text.
            binding.toNrb.editText.filters = arrayOf(InputFilter.AllCaps())
            binding.toNrb.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toNrb =
                        binding.toNrb.editText.text?.toString() ?: ""
                }
            })
            // Gaining focus calls onLoadingChanged(true) and losing it calls
            // onLoadingChanged(false). The BIC field below reports focus the same way.
            binding.toNrb.setFocusChangeListener { _, hasFocus ->
                viewModel.onLoadingChanged(hasFocus)
            }

            binding.bicSwiftCode.setText(viewModel.bicSwiftCode)
            binding.bicSwiftCode.editText.filters = arrayOf(InputFilter.AllCaps())
            binding.bicSwiftCode.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.bicSwiftCode =
                        editable?.toString() ?: ""
                }
            })
            binding.bicSwiftCode.setFocusChangeListener { _, hasFocus ->
                viewModel.onLoadingChanged(hasFocus)
            }

            binding.transferAddressView.setText(viewModel.toAddress)
            binding.transferAddressView.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toAddress =
                        editable?.toString() ?: ""
                }
            })

            binding.toTitle.setText(viewModel.toTitle)
            binding.toTitle.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toTitle =
                        editable?.toString() ?: ""
                }
            })

            // The switches are seeded from trust and bim before their listeners are attached, so
            // this initial setup does not write back to the view model.
            binding.counterpartyOptions.bindOptions(
                CounterpartyType.FOREIGN,
                viewModel.trust,
                viewModel.bim
            )
            binding.counterpartyOptions.trustSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.trust = isChecked
            }
            binding.counterpartyOptions.bimSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.bim = isChecked
            }

            // Only notifies the view model. The title section changes only when the view model
            // emits a new toTitleVisible.
            binding.addTitleContainer.setOnClickListener {
                viewModel.onAddTitleClick()
            }

            // Validation and preparation are left to the view model. Its outcome comes back as one
            // of the viewEvent cases handled below.
            binding.nextButton.setOnClickListener {
                viewModel.onNextClick()
            }
        }
    }

    /**
     * Each of the three event types maps to a single UI action: the error handler, navigation, or
     * a dialog.
     */
    private fun onViewEvent(viewEvent: CounterpartyAddEditForeignViewModel.ViewEvent) {
        when (viewEvent) {
            is CounterpartyAddEditForeignViewModel.ViewEvent.ErrorOccurred -> {
                apiErrorPresenter.handleError(
                    requireContext(),
                    viewEvent.throwable
                )
            }

            is CounterpartyAddEditForeignViewModel.ViewEvent.PrepareSaveSuccessful -> {
                // The summary destination receives mode, counterparty and orderId exactly as
                // carried by the event.
                findNavController().navigate(
                    ForeignFragmentDirections.actionToForeignSummary(
                        mode = viewEvent.mode,
                        counterparty = viewEvent.counterparty,
                        orderId = viewEvent.orderId
                    )
                )
            }

            is CounterpartyAddEditForeignViewModel.ViewEvent.ShowViolationsMessage -> {
                // The dialog is given a null fourth argument, so OK only closes it and triggers no
                // follow-up action.
                DialogUtils.showStringOkDialog(
                    requireContext(),
                    viewEvent.message,
                    R.string.ok_text,
                    null
                )
            }
        }
    }
}
