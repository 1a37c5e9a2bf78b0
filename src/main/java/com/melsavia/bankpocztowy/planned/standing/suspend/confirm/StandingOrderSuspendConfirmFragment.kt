/*
 * Shows a PIN confirmation screen for suspending a standing order. The navigation arguments (the
 * standing order and a prepare result) go into the view model, and the entered PIN is forwarded to
 * it on the next button. The fragment draws the view model's state, which is the progress overlay
 * and the PIN error. It also handles one-off events: errors go to the injected error handler, and
 * success publishes a fragment result with the message and pops back to the standing order details
 * screen. Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend.confirm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.PinInputBinding3 as FragmentStandingOrderSuspendConfirmBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.planned.standing.suspend.confirm.StandingOrderSuspendConfirmViewModel.ViewEvent
import com.melsavia.bankpocztowy.planned.standing.suspend.confirm.StandingOrderSuspendConfirmViewModel.ViewState
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class StandingOrderSuspendConfirmFragment : BaseFragmentKt(
    R.layout.fragment_standing_order_suspend_confirm,
) {
    private val binding by FragmentViewBindingProperty(FragmentStandingOrderSuspendConfirmBinding::bind)
    private val args by navArgs<StandingOrderSuspendConfirmArgs>()

    /**
     * The view model gets the standing order and the prepare result as Koin parameters, in this
     * order.
     */
    private val viewModel by viewModel<StandingOrderSuspendConfirmViewModel> {
        parametersOf(args.standingOrder, args.prepareResult)
    }

    private val errorDialog by inject<ErrorHandler>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(binding)

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            renderViewState(binding, viewState)
        }

        viewModel.viewEvent.addObserver(viewLifecycleOwner) { viewEvent ->
            onViewEvent(viewEvent)
        }
    }

    private fun initViews(binding: FragmentStandingOrderSuspendConfirmBinding) {
        val text = getString(R.string.planned_operation_suspend)
        // The format string is filled with the beneficiary, or an empty string when it is null,
        // and the localized label for the order's status.
        binding.header.text = Formatter.formatHtml(
            text,
            args.standingOrder.beneficiary ?: "",
            getString(args.standingOrder.status.resId)
        )

        binding.nextButton.setOnClickListener {
            viewModel.submitPin(binding.pinEditText.password)
        }
    }

    private fun onViewEvent(viewEvent: StandingOrderSuspendConfirmViewModel.ViewEvent) {
        when (viewEvent) {
            is ViewEvent.Error -> errorDialog.showError(requireContext(), viewEvent.throwable)
            is ViewEvent.Success -> {
                // The receiving screen must listen on the same literal "ACTION_RESULT_KEY" and
                // read "ACTION_MESSAGE_KEY" to get the success message.
                setFragmentResult("ACTION_RESULT_KEY", bundleOf("ACTION_MESSAGE_KEY" to viewEvent.message))
                // With inclusive set to false, the details screen stays on the back stack and
                // everything above it is removed.
                findNavController().popBackStack(R.id.standingOrderDetailsFragment, false)
            }
        }
    }

    private fun renderViewState(binding: FragmentStandingOrderSuspendConfirmBinding, viewState: ViewState) {
        binding.progressLayout.progressContainer.visibility =
            if (viewState.loadingVisible) View.VISIBLE else View.GONE
        // A null pinError passes null to setError, which clears any earlier error; otherwise the
        // string resource id is resolved first.
        binding.pinEditText.setError(viewState.pinError?.let { getString(it) })
    }
}
