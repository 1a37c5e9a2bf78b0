/*
 * Shows and edits the amount range and date range of a loan repayment history filter. The view
 * model is built from the navigation arguments' filter and loan and holds the current values. The
 * fragment writes those values into the fields, forwards every text edit and button tap to the
 * view model, and reacts to the events it emits. Choosing a date range opens a separate range
 * screen, whose answer comes back as a fragment result and is handed to the view model. Accepting
 * publishes the filter to the previous screen and pops back.
 */
package com.melsavia.bankpocztowy.loan.history.filter

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.AmountRangeBinding2 as FragmentLoanRepaymentHistoryFilterBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.history.filter.getRangeTypeLabelRes
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanRepaymentHistoryFilterFragment : BaseFragmentKt(R.layout.fragment_loan_repayment_history_filter) {

    private val binding by FragmentViewBindingProperty(FragmentLoanRepaymentHistoryFilterBinding::bind)
    private val args by navArgs<LoanRepaymentHistoryFilterFragmentArgs>()
    /**
     * The parameters are read from args when the view model is first requested, so both arguments
     * must be in the navigation bundle by then or args throws.
     */
    private val viewModel by viewModel<HistoryFilterViewModel> {
        parametersOf(args.filter, args.loan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners(binding)
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
        registerDateRangeResultListener()
    }

    private fun registerDateRangeResultListener() {
        // The listener is bound to the view's lifecycle, so results arrive only while the view is
        // started and the listener is dropped with the view. The range screen must answer under
        // this key, with the range stored at "DATE_RANGE_TYPE_KEY".
        parentFragmentManager.setFragmentResultListener("DATE_RANGE_RESULT_KEY", viewLifecycleOwner) { _, bundle ->
            viewModel.setRangeType(parseDateRangeType(bundle))
        }
    }

    private fun bindListeners(binding: FragmentLoanRepaymentHistoryFilterBinding) {
        // The fields are filled before the watchers below are set, so this first fill does not go
        // back to the view model through them.
        bindValues(binding)
        binding.amountContainer.valueFrom.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setValueFrom(editable)
            }
        })
        binding.amountContainer.valueTo.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setValueTo(editable)
            }
        })
        binding.rangeTypeContainer.root.setOnClickListener {
            viewModel.goToFilterRange()
        }
        binding.clearButton.setOnClickListener {
            viewModel.reset()
        }
        binding.confirmButton.setOnClickListener {
            viewModel.applyFilter()
        }
    }

    private fun parseDateRangeType(bundle: Bundle): HistoryFilterDateRangeType {
        // API 33 and above use the typed lookup and older versions the deprecated one. A missing
        // or unreadable value makes requireNotNull throw IllegalArgumentException.
        return requireNotNull(if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(
                "DATE_RANGE_TYPE_KEY",
                HistoryFilterDateRangeType::class.java)
        } else {
            @Suppress("DEPRECATION") bundle.getParcelable<HistoryFilterDateRangeType>("DATE_RANGE_TYPE_KEY")
        })
    }

    private fun bindValues(binding: FragmentLoanRepaymentHistoryFilterBinding) {
        binding.rangeTypeContainer.rangeTypeLabel.text = requireContext().getString(viewModel.rangeType.getRangeTypeLabelRes())
        // A null amount in the view model shows as an empty field.
        binding.amountContainer.valueFrom.setText(viewModel.valueFrom ?: "")
        binding.amountContainer.valueFrom.reformatAmount()
        binding.amountContainer.valueTo.setText(viewModel.valueTo ?: "")
        binding.amountContainer.valueTo.reformatAmount()
    }

    private fun onViewEvent(event: HistoryFilterViewModel.FilterEvent) {
        when (event) {
            is HistoryFilterViewModel.FilterEvent.GoToFilterRange -> {
                findNavController().navigate(LoanRepaymentHistoryFilterFragmentDirections.toHistoryFilterRangeAction(event.rangeType))
            }
            is HistoryFilterViewModel.FilterEvent.FilterAccepted -> {
                // The result is set before popping, so the previous screen's listener for
                // "FILTER_RESULT_KEY" receives the whole filter under "RANGE_TYPE_KEY" when it
                // becomes active again.
                parentFragmentManager.setFragmentResult("FILTER_RESULT_KEY",
                    bundleOf("RANGE_TYPE_KEY" to event.filter))
                findNavController().popBackStack()
            }
            is HistoryFilterViewModel.FilterEvent.Reset -> bindValues(binding)
            HistoryFilterViewModel.FilterEvent.InvalidRange -> {
                Snackbar.make(binding.root, R.string.history_filter_invalid_values_range, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
