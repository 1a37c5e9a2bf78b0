/*
 * Shows a confirmation screen for deleting a standing order and sends the entered PIN to the view
 * model when the button is pressed. The view model is built with the standing order from the
 * navigation arguments. It reports lasting state, such as the loading indicator and PIN error,
 * through viewState, and one-off outcomes through viewEvent. On success, the result message is
 * handed back in one of two ways depending on the hosting navigation graph. Errors go to the
 * injected error handler.
 */
package com.melsavia.bankpocztowy.planned.standing.delete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import app.binding.PinInputBinding3 as FragmentStandingOrderDeleteBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class StandingOrderDeleteFragment :
    BaseFragmentKt(R.layout.fragment_standing_order_delete) {

    private val binding by FragmentViewBindingProperty(FragmentStandingOrderDeleteBinding::bind)
    private val navArgs: StandingOrderDeleteFragmentArgs by navArgs()
    /**
     * The standing order is passed as a Koin parameter, so the view model works on the same order
     * the header displays.
     */
    private val viewModel: StandingOrderDeleteViewModel by viewModel { parametersOf(navArgs.standingOrder) }
    private val errorDialog: ErrorHandler by inject()

    /**
     * Both result paths put the message under the same "ACTION_MESSAGE_KEY" key, so receivers read
     * it the same way whichever graph delivered it.
     */
    private fun StringResWithArgs.toResultBundle() = bundleOf("ACTION_MESSAGE_KEY" to this)

    private fun initViews(binding: FragmentStandingOrderDeleteBinding) {

        binding.header.text = Formatter.formatHtml(
            getString(R.string.planned_operation_delete),
            navArgs.standingOrder.beneficiary,
            getString(navArgs.standingOrder.status.resId)
        )
        binding.nextButton.setOnClickListener {
            viewModel.performDelete(
                binding.pinEditText.password
            )
        }
    }

    /**
     * In planned_operations_graph the message becomes a fragment result followed by a pop back. In
     * standing_order_details_graph it becomes the activity's RESULT_OK extras and the activity
     * finishes. Any other graph id throws IllegalStateException.
     */
    private fun navigateWithResult(stringResWithArgs: StringResWithArgs) = findNavController().also {
        when (it.graph.id) {
            R.id.planned_operations_graph -> {
                setFragmentResult("ACTION_RESULT_KEY", stringResWithArgs.toResultBundle())
                // With inclusive set to false, plannedOperationsFragment stays on the stack and
                // becomes the screen that can receive the fragment result.
                it.popBackStack(R.id.plannedOperationsFragment, false)
            }

            R.id.standing_order_details_graph -> requireActivity().also { activity ->
                activity.setResult(Activity.RESULT_OK, Intent().putExtras(stringResWithArgs.toResultBundle()))
                activity.finish()
            }

            else -> error("Invalid navigation graph id: ${it.graph.id}")

        }
    }

    private fun onViewEvent(event: StandingOrderDeleteViewModel.ViewEvent) {
        when (event) {
            is StandingOrderDeleteViewModel.ViewEvent.Error -> {
                errorDialog.show(requireContext(), event.throwable)
            }
            is StandingOrderDeleteViewModel.ViewEvent.Success -> {
                navigateWithResult(event.message)
            }
        }
    }

    private fun renderState(binding: FragmentStandingOrderDeleteBinding, viewState: StandingOrderDeleteViewModel.ViewState) {
        binding.progressLayout.progressContainer.isVisible = viewState.loadingVisible
        // A null pinError clears the field's error; otherwise the resource id is resolved to text
        // first.
        binding.pinEditText.setError(viewState.pinError?.let(::getString))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        // Observing with viewLifecycleOwner ties both observers to the view's lifetime rather than
        // the fragment's.
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(binding, it) }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }
}
