/*
 * Shows the form for suspending a standing order that arrives through navigation arguments,
 * together with a mode. The view model is built from that order and mode. The Next button passes
 * it lazily read date providers for both fields. Its view state drives the progress overlay, the
 * field errors and the dates. Its one-off events either navigate to the confirm screen with the
 * result, go to the injected error handler, or open an OK dialog for violation messages.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.SuspendPeriodBinding as FragmentStandingOrderSuspendBinding
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.showStringOkDialog
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class StandingOrderSuspendFragment : BaseFragmentKt(R.layout.fragment_standing_order_suspend) {

    private val binding: FragmentStandingOrderSuspendBinding by FragmentViewBindingProperty(FragmentStandingOrderSuspendBinding::bind)
    private val navArgs: StandingOrderSuspendFragmentArgs by navArgs()
    /**
     * The navigation arguments are read only when the view model is first requested, which happens
     * after the fragment has its arguments.
     */
    private val viewModel: StandingOrderSuspendViewModel by viewModel {
        parametersOf(
            navArgs.standingOrder,
            navArgs.mode)
    }
    /**
     * Violations found by the error handler go to viewModel.showViolations instead of being shown
     * here.
     */
    private val errorPresenter: ErrorHandler by inject {
        parametersOf(ErrorHandler.Builder(handleViolations = viewModel::showViolations))
    }

    private fun initViews(binding: FragmentStandingOrderSuspendBinding) {
        // A null beneficiary is replaced by an empty string, so the header formatting always
        // receives a value.
        binding.header.text = Formatter.formatHtml(
            getString(R.string.planned_operation_suspend),
            navArgs.standingOrder.beneficiary ?: "",
            getString(navArgs.standingOrder.status.resId)
        )
        // Only MODIFY mode prefills the fields. A null bound leaves its field as it is.
        if (navArgs.mode == StandingOrderSuspendMode.MODIFY) {
            navArgs.standingOrder.suspendFrom?.let(binding.suspendFrom::setDate)
            navArgs.standingOrder.suspendTo?.let(binding.suspendTo::setDate)
        }
        // New providers are made on each click. The field values are captured when the view model
        // first reads them, not when the button is pressed.
        binding.nextButton.setOnClickListener {
            viewModel.onSuspendClicked(
                StandingOrderSuspendDateProvider.from(binding.suspendFrom),
                StandingOrderSuspendDateProvider.from(binding.suspendTo)
            )
        }
    }

    private fun onViewEvent(event: StandingOrderSuspendViewModel.ViewEvent) {
        when (event) {
            is StandingOrderSuspendViewModel.ViewEvent.Success -> findNavController().navigate(
                StandingOrderSuspendFragmentDirections.actionStandingOrderSuspendFragmentToStandingOrderSuspendConfirmFragment(
                    navArgs.standingOrder,
                    event.result
                )
            )
            is StandingOrderSuspendViewModel.ViewEvent.Error -> errorPresenter.handle(requireContext(), event.throwable)
            is StandingOrderSuspendViewModel.ViewEvent.ShowViolationsMessage -> showStringOkDialog(
                requireContext(),
                event.message,
                R.string.ok_text,
                null
            )
        }
    }

    private fun renderState(
        binding: FragmentStandingOrderSuspendBinding,
        state: StandingOrderSuspendViewModel.ViewState
    ) {
        binding.progressLayout.progressContainer.visibility =
            if (state.loadingVisible) View.VISIBLE else View.GONE
        // A null error resource gives setError(null). Otherwise the error is shown as a resolved
        // string.
        binding.suspendFrom.setError(state.suspendFromError?.let(this::getString))
        binding.suspendTo.setError(state.suspendToError?.let(this::getString))
        // A null date in the state leaves the field unchanged, so the state can set a date but
        // never clear one.
        state.suspendFrom?.let(binding.suspendFrom::setDate)
        state.suspendTo?.let(binding.suspendTo::setDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before the observers are attached, so a non-null date in the first
        // rendered state overrides the prefilled date.
        initViews(binding)
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(binding, it) }
        viewModel.viewEvent.addObserver(viewLifecycleOwner, this::onViewEvent)
    }
}
