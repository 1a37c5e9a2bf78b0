/*
 * Holds the draft state of a loan history filter form, made of the two amount bounds as text and a
 * date range type, seeded from an initial filter. Text fields push their contents through
 * setValueFrom and setValueTo, and range changes arrive through setRangeType. Every outcome
 * reaches the view as a one-shot event on viewEvent. applyFilter parses both bounds and reports
 * InvalidRange for text that is not a number or for a lower bound above the upper one. Otherwise
 * it posts FilterAccepted with a copy of the initial filter carrying the new amounts and range.
 */
package com.melsavia.bankpocztowy.loan.history.filter

import android.text.Editable
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import java.math.BigDecimal
import java.text.DecimalFormat

class HistoryFilterViewModel(private val initialFilter: HistoryFilterData, private val loan: Loan) : BaseViewModel() {

    /**
     * Writable event source, exposed to the view only as the read-only viewEvent.
     */
    private val viewEventData = SingleLiveEvent<FilterEvent>()
    val viewEvent: LiveData<FilterEvent> = viewEventData
    var valueFrom: String? = null
        private set
    var valueTo: String? = null
        private set
    var rangeType: HistoryFilterDateRangeType
        private set

    init {
        // A stored amount of 12.5 becomes "12.50", with the default locale's decimal separator, so
        // it may show as "12,50".
        valueFrom = initialFilter.minAmount?.amount?.let { amountFormat.format(it) }
        valueTo = initialFilter.maxAmount?.amount?.let { amountFormat.format(it) }
        rangeType = initialFilter.dateRangeType
    }

    fun setValueFrom(editable: Editable?) {
        valueFrom = editable?.toString()
    }

    fun setValueTo(editable: Editable?) {
        valueTo = editable?.toString()
    }

    /**
     * Restores the default Last range and clears both bounds, then tells the view to redraw.
     */
    fun reset() {
        rangeType = HistoryFilterDateRangeType.Last
        valueFrom = null
        valueTo = null
        viewEventData.value = FilterEvent.Reset
    }

    fun applyFilter() {
        // Null or blank text means no bound, and "12,50" becomes 12.50. Text such as "abc" makes
        // BigDecimal throw NumberFormatException, which is caught below.
        fun parse(value: String?) = value?.takeIf(String::isNotBlank)?.replace(',', '.')?.let { BigDecimal(it) }
        val (amountFrom, amountTo) = try {
            parse(valueFrom) to parse(valueTo)
        } catch (e: NumberFormatException) {
            viewEventData.postValue(FilterEvent.InvalidRange)
            return
        }

        // A one-sided range and equal bounds both pass. From 100 with To 50 is rejected.
        if (amountFrom != null && amountTo != null && amountFrom > amountTo) {
            viewEventData.postValue(FilterEvent.InvalidRange)
            return
        }

        // Every field not set here, including contains, is kept from initialFilter. Both amounts
        // take the loan's currency, or "PLN" when the loan has none.
        val filterData = initialFilter.copy(
                contains = initialFilter.contains,
                minAmount = amountFrom?.let {
                    Amount(it, loan.currencyCode ?: "PLN")
                },
                maxAmount = amountTo?.let {
                    Amount(it, loan.currencyCode ?: "PLN")
                },
                dateRangeType = rangeType
        )
        viewEventData.postValue(FilterEvent.FilterAccepted(filterData))
    }

    fun goToFilterRange() {
        viewEventData.value = FilterEvent.GoToFilterRange(rangeType)
    }

    fun setRangeType(rangeType: HistoryFilterDateRangeType) {
        this.rangeType = rangeType
        // Sends the same Reset event as reset(), but keeps the typed amounts.
        viewEventData.value = FilterEvent.Reset
    }

    companion object {
        /**
         * One shared format with two fixed decimals, used only to prefill the amount fields.
         */
        private val amountFormat = DecimalFormat("0.00")
    }

    /**
     * Events the filter screen reacts to, each delivered once through viewEvent.
     */
    sealed interface FilterEvent {
        data class GoToFilterRange(val rangeType: HistoryFilterDateRangeType) : FilterEvent
        object InvalidRange : FilterEvent
        object Reset: FilterEvent
        data class FilterAccepted(val filter: HistoryFilterData) : FilterEvent
    }
}
