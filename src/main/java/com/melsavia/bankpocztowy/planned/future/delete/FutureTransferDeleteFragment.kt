/*
 * A PIN confirmation screen for deleting a future transfer. The header shows the beneficiary, and
 * the next button sends the entered PIN to the view model. Progress and PIN errors are drawn from
 * the view model's state. One-off events either show an error through the injected handler or end
 * the flow with the success message. That message goes back as an activity result or as a fragment
 * result, depending on which navigation graph hosts the screen.
 */
package com.melsavia.bankpocztowy.planned.future.delete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import app.binding.PinEntryBinding as FragmentFutureTransferDeleteBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.planned.future.delete.FutureTransferDeleteViewModel.ViewEvent
import com.melsavia.bankpocztowy.planned.future.delete.FutureTransferDeleteViewModel.ViewState
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class FutureTransferDeleteFragment :
    BaseFragmentKt(R.layout.fragment_future_transfer_delete) {

    private val binding by FragmentViewBindingProperty(FragmentFutureTransferDeleteBinding::bind)
    private val navArgs: FutureTransferDeleteFragmentArgs by navArgs()
    /**
     * The view model gets the transfer from the navigation arguments as its construction
     * parameter, so those arguments must be present when viewModel is first accessed.
     */
    private val viewModel: FutureTransferDeleteViewModel by viewModel { parametersOf(navArgs.futureTransfer) }

    private val errorHandler: ErrorHandler by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitle(binding)
        initListeners(binding)
        // Both observers are tied to viewLifecycleOwner, so they stop with the view and never
        // touch binding after it is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderViewState(binding, it)
        }
        viewModel.viewEvent.addObserver(viewLifecycleOwner) {
            onViewEvent(it)
        }
    }

    private fun bindTitle(binding: FragmentFutureTransferDeleteBinding) {
        // The localized template is formatted as HTML, with the beneficiary name passed as its
        // argument.
        binding.headerText.text = Formatter.formatHtml(
            getString(R.string.future_transfer_delete),
            navArgs.futureTransfer.beneficiaryName
        )
    }

    private fun initListeners(binding: FragmentFutureTransferDeleteBinding) {
        binding.nextButton.setOnClickListener {
            // The PIN is read at click time and is not checked here, and any resulting PIN error
            // comes back through renderViewState.
            viewModel.performDelete(binding.pinEditText.password)
        }
    }

    private fun renderViewState(binding: FragmentFutureTransferDeleteBinding, state: ViewState) {
        binding.progressLayout.progressContainer.visibility =
            if (state.progressVisible) View.VISIBLE else View.GONE
        // A null resource id passes null to setError, which clears an earlier error.
        binding.pinEditText.setError(state.pinErrorStringRes?.let { getString(it) })

    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ShowError -> {
                errorHandler.showError(requireContext(), event.throwable)
            }
            is ViewEvent.HandleSuccess -> {
                finishWithResult(event.message)
            }
        }
    }

    // Hands the result back to the activity or to the planned operations screen, depending on the hosting graph
    private fun finishWithResult(args: StringResWithArgs) {
        val navController = findNavController()
        when (navController.graph.id) {
            R.id.future_transfer_details_graph -> {
                val activity = requireActivity()
                // The message bundle becomes the intent extras before the activity closes, so the
                // caller reads it from the result intent.
                activity.setResult(Activity.RESULT_OK, Intent().putExtras(buildResultBundle(args)))
                activity.finish()
            }
            R.id.planned_operations_graph -> {
                setFragmentResult("ACTION_RESULT_KEY", buildResultBundle(args))
                // With inclusive set to false, plannedOperationsFragment stays on the back stack
                // as the visible screen, which can then read the result under ACTION_RESULT_KEY.
                navController.popBackStack(R.id.plannedOperationsFragment, false)
            }
            else -> throw IllegalStateException("Invalid navigation graph id: ${navController.graph.id}")
        }
    }

    /**
     * Both exit paths use this bundle, so the message sits under the same key whichever graph
     * hosts the screen.
     */
    private fun buildResultBundle(args: StringResWithArgs): Bundle {
        return bundleOf("ACTION_MESSAGE_KEY" to args)
    }
}
