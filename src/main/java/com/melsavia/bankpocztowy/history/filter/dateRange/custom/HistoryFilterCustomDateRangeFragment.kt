/*
 * Screen for choosing a custom "from" and "to" date for the history filter. It reads the starting
 * dates from its navigation arguments and passes them to its view model. Taps on the two date rows
 * and the confirm button go to the view model. The view model replies with a ViewState holding the
 * formatted dates and with ViewEvents. Those events open a DatePickerDialog, show an error
 * snackbar, or publish the confirmed range as a Custom fragment result and pop back to the filter
 * screen of the current navigation graph.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange.custom

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentHistoryFilterCustomDateRangeBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.history.filter.dateRange.custom.HistoryFilterCustomDateRangeViewModel.ViewEvent
import com.melsavia.bankpocztowy.history.filter.dateRange.custom.HistoryFilterCustomDateRangeViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class HistoryFilterCustomDateRangeFragment : BaseFragmentKt(R.layout.fragment_history_filter_custom_date_range) {

    private val binding by FragmentViewBindingProperty(FragmentHistoryFilterCustomDateRangeBinding::bind)

    private val navArgs by navArgs<HistoryFilterCustomDateRangeFragmentArgs>()
    /**
     * The view model is created lazily, so navArgs are read on first access. The arguments are
     * passed in the order dateFrom, then dateTo.
     */
    private val viewModel by viewModel<HistoryFilterCustomDateRangeViewModel> {
        parametersOf(navArgs.dateFrom, navArgs.dateTo)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindClickListeners()

        // Observers are tied to viewLifecycleOwner so binding is only touched while the view
        // exists.
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.showDates(it)
        }

        viewModel.viewEvent.observe(viewLifecycleOwner) {
            onViewEvent(it)
        }
    }

    private fun FragmentHistoryFilterCustomDateRangeBinding.bindClickListeners() {
        dateFromLayer.setOnClickListener {
            viewModel.showDatePicker(dateType = HistoryFilterCustomDateType.DATE_FROM)
        }
        dateToLayer.setOnClickListener {
            viewModel.showDatePicker(dateType = HistoryFilterCustomDateType.DATE_TO)
        }
        confirmButton.setOnClickListener { viewModel.confirm() }
    }

    private fun FragmentHistoryFilterCustomDateRangeBinding.showDates(state: ViewState) {
        dateFromView.text = state.formattedDateFrom
        dateToView.text = state.formattedDateTo
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ShowDatePickerDialog -> {
                // The picker callback sends back the chosen values together with event.dateType,
                // so the view model knows which end of the range to update. Android's
                // DatePickerDialog uses zero-based months in both directions.
                DatePickerDialog(
                    requireContext(),
                    { _, year, month, dayOfMonth -> viewModel.updateDate(year, month, dayOfMonth, event.dateType)},
                    event.year,
                    event.month,
                    event.day
                ).apply {
                    // maxDate is in epoch milliseconds and blocks choosing any later day.
                    datePicker.maxDate = event.maxDate
                }.show()
            }

            is ViewEvent.DateRangeConfirmed -> {
                val dateRangeType = HistoryFilterDateRangeType.Custom(
                    dateFrom = event.dateFrom,
                    dateTo = event.dateTo
                )

                // The listener on the filter screen must use the same request key and bundle key
                // to receive the Custom range.
                setFragmentResult(
                    requestKey = "DATE_RANGE_RESULT_KEY", bundleOf("DATE_RANGE_TYPE_KEY" to dateRangeType)
                )

                val navController = findNavController()
                // The pop target depends on the graph this screen runs in. history_graph returns
                // to historyFilterFragment, and both loan graphs return to
                // loanRepaymentHistoryFilterFragment. Any other graph throws.
                val screenId =  when (navController.graph.id) {
                    R.id.history_graph -> R.id.historyFilterFragment
                    R.id.loans_graph,
                    R.id.loan_details_graph-> R.id.loanRepaymentHistoryFilterFragment
                    else -> throw IllegalArgumentException("Invalid graph.")
                }

                // With inclusive set to false, the filter screen stays on the back stack and every
                // destination above it is removed.
                navController.popBackStack(screenId, false)
            }

            ViewEvent.DateToBeforeDateFrom -> showError(R.string.history_filter_more_than_12_months)

            ViewEvent.ReversedDateRange -> showError(R.string.history_filter_incorrect_date_period)
        }
    }

    /**
     * The snackbar is anchored to binding.container and stays visible for LENGTH_LONG.
     */
    private fun showError(@StringRes errorMessageResId: Int) {
        Snackbar.make(binding.container, errorMessageResId, Snackbar.LENGTH_LONG).show()
    }
}
