/*
 * Edits a payer counterparty's form and hands the result to a summary screen. bindForm copies the
 * view model's values into the inputs once and wires every input, the spinner and the switch back
 * to view model properties, so the view model holds the form data. Observed ViewState drives
 * loading, the error view, address expansion and field errors. ViewEvents navigate to the summary
 * with mode, counterparty and order id, pass API errors to the error handler, or show a message
 * dialog. The spinner's adapter arrives only with the tax payer id dictionary.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.TransferCounterpartyFormBinding as FragmentCounterpartyAddEditPayerBinding
import app.counterparty.ui.bindOptions
import app.ui.adapters.HidableSpinnerAdapter
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.counterparty.addEdit.payer.CounterpartyAddEditPayerViewModel.ViewEvent
import com.melsavia.bankpocztowy.counterparty.addEdit.payer.CounterpartyAddEditPayerViewModel.ViewState
import com.melsavia.bankpocztowy.dictionary.toValueList
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.disableSaveStateRecursively
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.utils.DialogUtils
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

/**
 * Form step of adding/editing a payer (a tax transfer's payer): its data, then the summary.
 */
class CounterpartyAddEditPayerFragment :
    BaseFragmentKt(R.layout.fragment_counterparty_add_edit_payer) {

    private val binding by FragmentViewBindingProperty(FragmentCounterpartyAddEditPayerBinding::bind)
    private val args by navArgs<CounterpartyAddEditPayerArgs>()
    /**
     * Koin passes the navigation mode into the view model on first access, which needs the
     * fragment's arguments to be set.
     */
    private val viewModel by viewModel<CounterpartyAddEditPayerViewModel> {
        parametersOf(args.mode)
    }
    /**
     * Built lazily with the view model's showViolations as its violations callback, so the view
     * model is created first if needed.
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
        bindForm(binding)
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(binding, it) }
        // Each dictionary emission replaces the adapter, and the stored position is selected again
        // so a recreated view keeps the choice.
        viewModel.taxPayerIdTypeDict.observe(viewLifecycleOwner) { dictionary ->
            binding.taxpayerIdentityCodeSpinner.setAdapter(HidableSpinnerAdapter(requireContext(), dictionary.toValueList()))
            binding.taxpayerIdentityCodeSpinner.setSelection(viewModel.taxpayerIdentityCodePosition)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    /**
     * A null Editable reaches the callback as an empty string.
     */
    private fun textWatcher(onText: (String) -> Unit) = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            onText(editable?.toString().orEmpty())
        }
    }

    private fun bindForm(binding: FragmentCounterpartyAddEditPayerBinding) = with(binding) {
        // The fields are filled from the view model only, as on the other counterparty forms.
        root.disableSaveStateRecursively()
        errorLayout.dataErrorText.setText(R.string.error_unknown_error)
        errorLayout.retryButton.setOnClickListener { viewModel.retry() }
        // Each field gets its text before its watcher is attached, so this initial fill is not
        // written back through the watcher.
        name.setText(viewModel.name)
        name.setTextWatcher(textWatcher { viewModel.name = it })
        shortName.setText(viewModel.shortName)
        shortName.setTextWatcher(textWatcher { viewModel.shortName = it })
        personalTaxAccount.setText(viewModel.personalTaxAccountNrb)
        personalTaxAccount.setTextWatcher(textWatcher { viewModel.personalTaxAccountNrb = it })
        nip.setText(viewModel.nip)
        nip.setTextWatcher(textWatcher { viewModel.nip = it })
        taxpayerIdentityNumberEditText.setText(viewModel.taxpayerIdentityNumber)
        taxpayerIdentityNumberEditText.setTextWatcher(textWatcher { viewModel.taxpayerIdentityNumber = it })
        counterpartyTransferAddressView.setToAddressText(viewModel.address)
        counterpartyTransferAddressView.addTextWatcher(textWatcher { viewModel.address = it })
        // Taps go to the view model, and the address view expands only when a later state sets
        // addressVisible.
        counterpartyTransferAddressView.setOnClickListener { viewModel.onAddressClick() }
        taxpayerIdentityCodeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stored as the raw spinner index, which matches the order of the dictionary's
                // value list used for the adapter.
                viewModel.taxpayerIdentityCodePosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        // Options start from the view model's bim flag; the switch writes each change back.
        counterpartyOptions.bindOptions(counterpartyType = CounterpartyType.PAYER, bim = viewModel.bim)
        counterpartyOptions.bimSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.bim = isChecked }
        nextButton.setOnClickListener { viewModel.onNextClick() }
    }

    /**
     * Field errors are string resource ids; a null id passes null, and any other id is resolved
     * with getString.
     */
    private fun renderState(binding: FragmentCounterpartyAddEditPayerBinding, state: ViewState) = with(binding) {
        setLoading(state.loadingVisible)
        mainScrollView.isVisible = state.mainViewVisible
        errorLayout.container.isVisible = state.errorVisible
        counterpartyTransferAddressView.setAddressExpanded(state.addressVisible)
        name.setError(state.nameError?.let(::getString))
        shortName.setError(state.shortNameError?.let(::getString))
        taxpayerIdentityNumberEditText.setError(state.taxpayerIdentityNumberError?.let(::getString))
        counterpartyTransferAddressView.setValidationError(state.addressError?.let(::getString))
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.PrepareSaveSuccessful -> findNavController().navigate(
                CounterpartyAddEditPayerDirections.actionToSummary(event.mode, event.counterparty, event.orderId)
            )
            is ViewEvent.PrepareSaveError -> apiErrorPresenter.handle(requireContext(), event.throwable)
            is ViewEvent.ShowViolationsMessage -> DialogUtils.showStringOkDialog(
                requireContext(),
                event.message,
                R.string.ok_text,
                null
            )
        }
    }
}
