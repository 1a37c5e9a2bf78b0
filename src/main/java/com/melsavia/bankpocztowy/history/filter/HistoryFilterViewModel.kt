/*
 * Holds the editable state of a transaction-history filter screen and turns it into a checked
 * HistoryFilterData. The state starts from the initial filter and is changed by the setter and
 * selection methods. Every outcome reaches the view as a one-shot HistoryFilterEvent on viewEvent.
 * Footer changes, product selection changes, a bad amount range and the accepted filter are each
 * sent this way, so the view redraws only what the event names.
 */
package com.melsavia.bankpocztowy.history.filter

import android.text.Editable
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import java.text.DecimalFormat

class HistoryFilterViewModel(
    val products: List<HistoryProductData>,
    private val initialFilter: HistoryFilterData,
    private val openedBy: OpenedBy
) : BaseViewModel() {

    companion object {
        /**
         * Two fixed decimals, with the separator taken from the default locale's symbols, so 5
         * becomes "5.00" or "5,00"; applyFilter accepts either form back.
         */
        private val amountFormat = DecimalFormat("0.00")
    }

    interface HistoryFilterEvent {
        data class ProductSelectionChanged(val previousSelectedPosition: Int, val currentSelectedPosition: Int): HistoryFilterEvent
        data class FooterViewStateChanged(val state: HistoryFilterFooterViewState) : HistoryFilterEvent
        object InvalidAmountRange : HistoryFilterEvent
        data class FilterAccepted(val filter: HistoryFilterData) : HistoryFilterEvent
        data class GoToFilterRange(val rangeType: HistoryFilterDateRangeType) : HistoryFilterEvent
    }

    /**
     * Kept private so only this class posts events; the view observes the read-only viewEvent.
     */
    private val viewEventSource = SingleLiveEvent<HistoryFilterEvent>()
    val viewEvent: LiveData<HistoryFilterEvent> = viewEventSource

    /**
     * Starts on the row whose id matches the initial product id, or on row 0 when no product
     * matches.
     */
    private var selectedPosition: Int = products.indexOfFirst { it.id == initialFilter.productId }.let {
        if (it != -1) {
            it
        } else {
            0
        }
    }
    private var minAmountText: String? = initialFilter.minAmount?.amount?.let(amountFormat::format)
    private var maxAmountText: String? = initialFilter.maxAmount?.amount?.let(amountFormat::format)
    private var dateRangeType: HistoryFilterDateRangeType = initialFilter.dateRangeType

    /**
     * Rebuilt on every read from the current fields; the last flag uses the same history-mode
     * condition that shows the product list.
     */
    val historyFilterFooterViewState
        get() = HistoryFilterFooterViewState(
            minAmountText,
            maxAmountText,
            dateRangeType,
            openedBy == OpenedBy.HISTORY
        )

    val showProducts
        get() = openedBy == OpenedBy.HISTORY

    fun isProductSelected(pos: Int): Boolean {
        return selectedPosition == pos
    }

    /**
     * Stores the raw text without parsing; checks wait for applyFilter, and a null editable clears
     * the bound.
     */
    fun setMinAmount(editable: Editable?) {
        minAmountText = editable?.toString()
    }

    fun setMaxAmount(editable: Editable?) {
        maxAmountText = editable?.toString()
    }

    /**
     * Clears both amounts and sets the range back to Last, then posts the rebuilt footer state;
     * the selected product is kept.
     */
    fun resetFilter() {
        with(dateRangeType) {
            dateRangeType = HistoryFilterDateRangeType.Last
            minAmountText = null
            maxAmountText = null

            viewEventSource.value = HistoryFilterEvent.FooterViewStateChanged(historyFilterFooterViewState)
        }
    }

    fun applyFilter() {
        // Accept a comma as the decimal separator
        val minAmountDecimal = minAmountText?.takeIf { it.isNotBlank() }?.replace(',', '.')?.toBigDecimalOrNull()
        val maxAmountDecimal = maxAmountText?.takeIf { it.isNotBlank() }?.replace(',', '.')?.toBigDecimalOrNull()

        // Checked only when both bounds exist; for min 100 and max 50 the filter is rejected and
        // the current state stays for editing.
        if (minAmountDecimal != null && maxAmountDecimal != null && minAmountDecimal > maxAmountDecimal) {
            viewEventSource.value = HistoryFilterEvent.InvalidAmountRange
        } else {
            val product = products.getOrNull(selectedPosition) ?: products.first()

            // Both amounts take the currency of the selected product.
            val maxAmount = maxAmountDecimal?.let { Amount(it, product.currency ?: "") }
            val minAmount = minAmountDecimal?.let { Amount(it, product.currency ?: "") }
            // The contains text cannot be edited here and passes through unchanged from the
            // initial filter.
            val numberField = initialFilter.contains

            viewEventSource.value = HistoryFilterEvent.FilterAccepted(
                HistoryFilterData(
                    product.id,
                    numberField,
                    maxAmount,
                    minAmount,
                    dateRangeType
                )
            )
        }
    }

    /**
     * Reselecting the current row posts nothing; otherwise both the old and new positions are sent
     * so the list can redraw just those two rows.
     */
    fun selectProduct(position: Int) {
        if (position != selectedPosition) {
            val prev = selectedPosition
            selectedPosition = position

            viewEventSource.value = HistoryFilterEvent.ProductSelectionChanged(
                prev,
                selectedPosition
            )
        }
    }

    /**
     * Only asks the view to open the range picker with the current range; the range itself changes
     * through setDateRangeType, which also refreshes the footer.
     */
    fun openDateRangeFilter() {
        viewEventSource.value = HistoryFilterEvent.GoToFilterRange(dateRangeType)
    }

    fun setDateRangeType(rangeType: HistoryFilterDateRangeType) {
        dateRangeType = rangeType
        viewEventSource.value = HistoryFilterEvent.FooterViewStateChanged(historyFilterFooterViewState)
    }
}
