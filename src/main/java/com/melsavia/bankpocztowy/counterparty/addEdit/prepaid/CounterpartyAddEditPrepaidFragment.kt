/*
 * Shows a form for adding or editing a prepaid counterparty, with a name, a phone number, an
 * operator spinner and trust and bim switches, plus a loading state and an error layout with a
 * retry button. The view model owns the form values. The fragment copies them into the views once,
 * when it binds them, and every later edit is pushed straight back to the view model. After that,
 * the views change only through renderState, driven by the viewState stream. One-shot viewEvent
 * items show an API error, a violations dialog, or navigate to the summary screen with the mode,
 * counterparty and order id they carry.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TransferFormBinding2 as FragmentCounterpartyAddEditPrepaidBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.disableSaveStateRecursively
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.utils.DialogUtils

import app.ui.adapters.HidableSpinnerAdapter

import app.counterparty.ui.bindOptions

import errors.ErrorHandler

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pl.envelobank.aplikacja.R

class CounterpartyAddEditPrepaidFragment : BaseFragmentKt(R.layout.fragment_counterparty_add_edit_prepaid) {

    private val binding by FragmentViewBindingProperty(FragmentCounterpartyAddEditPrepaidBinding::bind)
    private val args by navArgs<CounterpartyAddEditPrepaidFragmentArgs>()
    /**
     * The navigation argument mode is handed to the view model through Koin parameters, so the
     * view model is built knowing which mode the screen was opened in.
     */
    private val viewModel by viewModel<CounterpartyAddEditPrepaidViewModel> {
        parametersOf(args.mode)
    }
    /**
     * Violations found in API errors are passed to viewModel::showViolations instead of being
     * shown by the handler itself.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                presentViolationsAsErrorMessage = viewModel::showViolations
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(binding)
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(binding, it) }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun bindViews(binding: FragmentCounterpartyAddEditPrepaidBinding) = with(binding) {
        // The fields are filled from the view model below, so the views' own saved state is
        // switched off.
        root.disableSaveStateRecursively()
        errorLayout.dataErrorText.setText(R.string.error_unknown_error)
        errorLayout.retryButton.setOnClickListener { viewModel.retry() }
        // The text is set before the watcher is attached, so this initial fill is not written back
        // into the view model.
        name.setText(viewModel.name)
        name.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.name = s?.toString().orEmpty()
            }
        })
        phoneNumber.setText(viewModel.phoneNumber)
        phoneNumber.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Unlike the name, a phone number change goes through a view model method rather
                // than a direct assignment.
                viewModel.onAfterPhoneNumberChanged(s)
            }
        })
        // The switches get their current values before their change listeners are attached, so
        // binding them does not trigger writes.
        counterpartyOptions.bindOptions(
            counterpartyType = CounterpartyType.PREPAID,
            trusted = viewModel.trusted,
            bim = viewModel.bim
        )
        counterpartyOptions.bimSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.bim = isChecked }
        counterpartyOptions.trustSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.trusted = isChecked }
        operator.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The raw spinner position is forwarded, and mapping it to an operator is left to
                // the view model.
                viewModel.onOperatorItemAtIndexSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        nextButton.setOnClickListener { viewModel.onNextClick() }
    }

    private fun onViewEvent(event: CounterpartyAddEditPrepaidViewModel.ViewEvent) {
        when (event) {
            is CounterpartyAddEditPrepaidViewModel.ViewEvent.ErrorOccurred ->
                apiErrorPresenter.display(requireContext(), event.throwable)

            is CounterpartyAddEditPrepaidViewModel.ViewEvent.PrepareSaveSuccessful -> {
                with(CounterpartyAddEditPrepaidFragmentDirections) {
                    // Inside with, this is the Directions object, so the fragment receiver must be
                    // named explicitly for findNavController.
                    this@CounterpartyAddEditPrepaidFragment.findNavController().navigate(
                        actionToSummary(event.mode, event.counterparty, event.orderId)
                    )
                }
            }
            is CounterpartyAddEditPrepaidViewModel.ViewEvent.ShowViolationsMessage -> {
                // With no click listener, the dialog only closes.
                DialogUtils.showStringOkDialog(requireContext(), event.message, R.string.ok_text, null)
            }
        }
    }

    private fun renderState(binding: FragmentCounterpartyAddEditPrepaidBinding, state: CounterpartyAddEditPrepaidViewModel.ViewState) {
        setLoading(state.loadingVisible)
        binding.mainScrollView.isVisible = state.mainViewVisible
        binding.errorLayout.container.isVisible = state.errorVisible

        // The adapter is rebuilt only when hasOperators, checked against the current adapter, says
        // so. Replacing the adapter on every render would reset the spinner.
        if (state.hasOperators(binding.operator.spinner.adapter)) {
            binding.operator.setAdapter(HidableSpinnerAdapter(
                requireContext(),
                state.getOperatorNamesWithHeader(requireContext()),
                true
            ))
        }
        // Runs on every render, after any adapter swap, so a new adapter still shows the selected
        // index. Only a changed index is set: the spinner's listener answers a selection by
        // writing it into the state, which renders again.
        if (binding.operator.selectedItemPosition != state.selectedOperatorIndex) {
            binding.operator.setSelection(state.selectedOperatorIndex)
        }
        binding.operator.setHeaderVisibility(if (state.operatorHeaderVisible) View.VISIBLE else View.GONE)

        // The error values are string resource ids. A null id passes null text to setError.
        binding.name.setError(state.nameError?.let(::getString))
        binding.phoneNumber.setError(state.phoneNumberError?.let(::getString))
        binding.operator.setError(state.operatorError?.let(::getString))
    }
}
