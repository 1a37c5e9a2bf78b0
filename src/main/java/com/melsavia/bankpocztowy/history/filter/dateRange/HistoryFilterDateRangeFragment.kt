/*
 * Shows a set of history date ranges as radio buttons and reports the chosen one back to the
 * screen underneath. The view model is built with the range type passed in the navigation
 * arguments. Its selectedRangeType LiveData decides which button is checked, and radio,
 * custom-date and confirm clicks are all passed on to it. It answers with ViewEvent values that
 * either open the custom date screen with the current dates or publish the range as a fragment
 * result and close this screen.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.DateRangeBinding2 as FragmentHistoryFilterDateRangeBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class HistoryFilterDateRangeFragment :
    BaseFragmentKt(R.layout.fragment_history_filter_date_range) {

    private val binding by FragmentViewBindingProperty(FragmentHistoryFilterDateRangeBinding::bind)

    private val navArgs by navArgs<HistoryFilterDateRangeFragmentArgs>()

    /**
     * The lambda runs when the view model is first created, so rangeType must already be in the
     * arguments by then; if it is missing, fromBundle throws.
     */
    private val viewModel by viewModel<HistoryFilterDateRangeViewModel> {
        parametersOf(navArgs.rangeType)
    }

    private fun FragmentHistoryFilterDateRangeBinding.initViews() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, even if
        // the fragment itself stays alive.
        viewModel.selectedRangeType.observe(viewLifecycleOwner) { rangeType ->
            radioGroup.check(rangeType.rangeTypeToId)
        }

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectRangeByViewId(checkedId)
        }
        customDate.setOnClickListener {
            viewModel.openCustomDateRange()
        }
        confirmButton.setOnClickListener {
            viewModel.confirmSelectedRange()
        }
    }

    private fun onViewEvent(event: HistoryFilterDateRangeViewModel.ViewEvent) {
        when (event) {
            is HistoryFilterDateRangeViewModel.ViewEvent.GoToFilterCustomDate -> {
                findNavController().navigate(
                    HistoryFilterRangeFragmentDirections.toCustomDate(
                        dateFrom = event.dateFrom,
                        dateTo = event.dateTo
                    )
                )
            }
            is HistoryFilterDateRangeViewModel.ViewEvent.PopWithRangeType -> {
                // The result is set before popping so the fragment underneath can read it under
                // these keys once it is shown again. bundleOf throws if rangeType is not a type a
                // Bundle can hold.
                setFragmentResult(
                    DATE_RANGE_RESULT_KEY,
                    bundleOf(
                        DATE_RANGE_TYPE_KEY to event.rangeType
                    )
                )
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Every Custom instance maps to the single customDate button, whatever dates it carries.
     */
    private val HistoryFilterDateRangeType.rangeTypeToId
        get() = when (this) {
            HistoryFilterDateRangeType.Days30 -> R.id.days30
            HistoryFilterDateRangeType.Days7 -> R.id.days7
            HistoryFilterDateRangeType.Days90 -> R.id.days90
            HistoryFilterDateRangeType.Last -> R.id.last
            HistoryFilterDateRangeType.Year -> R.id.year
            is HistoryFilterDateRangeType.Custom -> R.id.customDate
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initViews()
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    companion object {
        /**
         * The listening fragment must read the result with these same two keys.
         */
        const val DATE_RANGE_RESULT_KEY = "DATE_RANGE_RESULT_KEY"
        const val DATE_RANGE_TYPE_KEY = "DATE_RANGE_TYPE_KEY"
    }
}
