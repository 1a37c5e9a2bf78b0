/*
 * Shows a form whose fields, switches and clicks write into or notify the view model, and redraws
 * itself from the state and one-off events the view model sends back. The view model holds the
 * form values: bindForm fills each input from it, then attaches a listener that writes every edit
 * back. The viewState observer sets loading, address expansion, title section visibility and
 * per-field errors. The viewEvent observer either navigates to the summary screen, passes a
 * failure to the error handler, or shows a message dialog.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.counterparty.addEdit.domestic.CounterpartyAddEditDomesticViewModel.ViewEvent
import com.melsavia.bankpocztowy.counterparty.addEdit.domestic.CounterpartyAddEditDomesticViewModel.ViewState
import app.binding.TransferRecipientBinding as FragmentCounterpartyAddEditDomesticBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.disableSaveStateRecursively
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.utils.DialogUtils
import androidx.navigation.fragment.NavHostFragment
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.counterparty.ui.bindOptions

class CounterpartyAddEditDomesticFragment :
    BaseFragmentKt(R.layout.fragment_counterparty_add_edit_domestic) {

    private val binding by FragmentViewBindingProperty(FragmentCounterpartyAddEditDomesticBinding::bind)
    private val navArgs by navArgs<CounterpartyAddEditDomesticArgs>()
    /**
     * The mode from the navigation arguments is passed into the view model as a creation
     * parameter.
     */
    private val viewModel by viewModel<CounterpartyAddEditDomesticViewModel> {
        parametersOf(navArgs.mode)
    }
    /**
     * Built lazily on first use, with violations routed to the view model's showViolations
     * through the violations handler.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                violationsHandler = viewModel::showViolations
            )
        )
    }

    /**
     * Applies every field of the state on each emission. Each error is a string resource id or
     * null; a null id skips getString and passes null to setError.
     */
    private fun renderState(
        binding: FragmentCounterpartyAddEditDomesticBinding,
        state: ViewState
    ) {
        setLoading(state.loadingVisible)
        binding.transferAddressView.setAddressExpanded(state.addressVisible)
        // The title section and its toggle label come from one flag, so the label always offers
        // the opposite action to what is shown.
        if (state.toTitleVisible) {
            showTitleContainer(binding)
        } else {
            hideTitleContainer(binding)
        }
        binding.run {
            toName.setError(state.toNameError?.let(::getString))
            toShortName.setError(state.toShortNameError?.let(::getString))
            toNrb.setError(state.toNrbError?.let(::getString))
            transferAddressView.setValidationError(state.toAddressError?.let(::getString))
            toTitle.setError(state.toTitleError?.let(::getString))
        }
    }

    /**
     * Shows the section and switches the toggle to the hide text and minus icon;
     * hideTitleContainer must stay its mirror image.
     */
    private fun showTitleContainer(binding: FragmentCounterpartyAddEditDomesticBinding) {
        binding.toTitleContainer.visibility = View.VISIBLE
        binding.addTitleText.setText(R.string.counterparty_hide_title)
        binding.addTitleIcon.setImageResource(R.drawable.ic_transfer_minus)
    }

    private fun hideTitleContainer(binding: FragmentCounterpartyAddEditDomesticBinding) {
        binding.toTitleContainer.visibility = View.GONE
        binding.addTitleText.setText(R.string.counterparty_add_title)
        binding.addTitleIcon.setImageResource(R.drawable.ic_transfer_plus)
    }

    private fun bindForm(binding: FragmentCounterpartyAddEditDomesticBinding) {
        with(binding) {
            // Called before any field is filled, so the values set below from the view model
            // decide what the inputs show.
            root.disableSaveStateRecursively()
            // Text is set before its watcher is attached, so this initial fill cannot fire the
            // watcher and write back. A null Editable is stored as an empty string. The same order
            // is used for every field below.
            toName.setText(viewModel.toName)
            toName.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toName = editable?.toString().orEmpty()
                }
            })
            toShortName.setText(viewModel.toShortName)
            toShortName.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toShortName = editable?.toString().orEmpty()
                }
            })
            toNrb.setText(viewModel.toNrb)
            toNrb.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toNrb = editable?.toString().orEmpty()
                }
            })
            transferAddressView.setToAddressText(viewModel.toAddress)
            transferAddressView.addTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toAddress = editable?.toString().orEmpty()
                }
            })
            toTitle.setText(viewModel.toTitle)
            toTitle.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.toTitle = editable?.toString().orEmpty()
                }
            })

            // Switch states are set before their listeners are attached, so filling them does not
            // write back to the view model.
            counterpartyOptions.bindOptions(
                counterpartyType = CounterpartyType.DOMESTIC,
                trusted = viewModel.trust,
                bim = viewModel.bim,
                ivr = viewModel.ivr
            )
            counterpartyOptions.trustSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.trust = isChecked
            }
            counterpartyOptions.bimSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.bim = isChecked
            }
            counterpartyOptions.ivrSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.ivr = isChecked
            }

            // These clicks only notify the view model. The resulting address or title visibility
            // comes back through viewState, not from here.
            transferAddressView.setOnClickListener {
                viewModel.onAddAddressClick()
            }
            addTitleContainer.setOnClickListener {
                viewModel.onAddTitleClick()
            }
            nextButton.setOnClickListener {
                viewModel.onNextClick()
            }
        }
    }

    /**
     * PrepareSaveSuccessful passes the event's mode, counterparty and orderId to the summary
     * action. PrepareSaveError goes to apiErrorPresenter, which is built on first use and routes
     * violations to viewModel.showViolations. ShowViolationsMessage shows the message in a dialog
     * with an OK button and null as the last argument.
     */
    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.PrepareSaveSuccessful -> NavHostFragment.findNavController(this)
                .navigate(
                    CounterpartyAddEditDomesticFragmentDirections
                        .actionToSummary(event.mode, event.counterparty, event.orderId)
                )
            is ViewEvent.PrepareSaveError -> apiErrorPresenter.handle(requireContext(), event.throwable)
            is ViewEvent.ShowViolationsMessage -> DialogUtils.showStringOkDialog(requireContext(),
                event.message,
                R.string.ok_text,
                null
            )
        }
    }

    /**
     * bindForm runs before the observers are registered, so inputs and listeners exist before the
     * first state is drawn. Both observers use viewLifecycleOwner, so they stop when this
     * fragment's view is destroyed and are registered again when a new view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindForm(binding)
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderState(binding, it)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            onViewEvent(it)
        }
    }
}
