/*
 * Holds the start and end dates of a custom history filter range, seeded from navigation arguments
 * or the current time, and turns user actions into events. The screen calls showDatePicker to get
 * a dialog event, passes the chosen date back through updateDate, which rewrites viewState, and
 * then calls confirm to validate the range.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange.custom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.utils.DateUtils2
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

internal class HistoryFilterCustomDateRangeViewModel(
    initialDateFrom: LocalDateTime?,
    initialDateTo: LocalDateTime?
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData(
        ViewState.createInitial(
            initialDateFrom,
            initialDateTo
        )
    )
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    fun confirm() {
        val viewState = requireNotNull(mutableViewState.value)
        // Both ends are widened to whole days, from midnight to the last nanosecond, so a state
        // seeded from now with a time-of-day still covers full days.
        val startDateTime = LocalDateTime.of(viewState.dateFrom.toLocalDate(), LocalTime.MIN)
        val endDateTime = LocalDateTime.of(viewState.dateTo.toLocalDate(), LocalTime.MAX)
        mutableViewEvent.value = when {
            // The reversed check runs first, so a reversed range is reported as ReversedDateRange
            // even when it also spans more than a year.
            endDateTime.isBefore(startDateTime) -> ViewEvent.ReversedDateRange
            // A range reaching back more than 12 months from the end day yields
            // DateToBeforeDateFrom. A start on the same day of month twelve months earlier already
            // counts, because its midnight precedes that day's end-of-day time, so the earliest
            // accepted start is the next day.
            startDateTime.isBefore(endDateTime.minusMonths(12)) -> ViewEvent.DateToBeforeDateFrom
            else -> ViewEvent.DateRangeConfirmed(startDateTime, endDateTime)
        }
    }

    fun showDatePicker(dateType: HistoryFilterCustomDateType) {
        val viewState = requireNotNull(mutableViewState.value)
        val selectedDate = when (dateType) {
            HistoryFilterCustomDateType.DATE_FROM -> viewState.dateFrom
            HistoryFilterCustomDateType.DATE_TO -> viewState.dateTo
        }
        mutableViewEvent.value = ViewEvent.ShowDatePickerDialog(
            year = selectedDate.year,
            month = selectedDate.monthValue - 1,
            day = selectedDate.dayOfMonth,
            dateType = dateType
        )
    }

    fun updateDate(year: Int, month: Int, day: Int, dateType: HistoryFilterCustomDateType) {
        mutableViewState.updateValue { viewState ->
            val updatedDate = LocalDate.of(year, month + 1, day)
            when (dateType) {
                HistoryFilterCustomDateType.DATE_FROM -> viewState.copy(
                    dateFrom = LocalDateTime.of(
                        updatedDate,
                        LocalTime.MIN
                    )
                )
                HistoryFilterCustomDateType.DATE_TO -> viewState.copy(
                    dateTo = LocalDateTime.of(
                        updatedDate,
                        LocalTime.MAX
                    )
                )
            }
        }
    }

    data class ViewState(
        val dateFrom: LocalDateTime,
        val dateTo: LocalDateTime
    ) {

        companion object {

            fun createInitial(
                initialDateFrom: LocalDateTime?,
                initialDateTo: LocalDateTime?
            ): ViewState {
                // Missing arguments fall back to the current date and time-of-day, which confirm
                // later normalizes.
                val now = LocalDateTime.now()
                return ViewState(
                    dateFrom = initialDateFrom ?: now,
                    dateTo = initialDateTo ?: now
                )
            }
        }

        val formattedDateFrom: String
            get() = DateFormatter.formatLongDate(dateFrom)

        val formattedDateTo: String
            get() = DateFormatter.formatLongDate(dateTo)
    }

    sealed interface ViewEvent {

        data class ShowDatePickerDialog(
            val year: Int,
            val month: Int,
            val day: Int,
            val dateType: HistoryFilterCustomDateType
        ) : ViewEvent {

            /**
             * The picker's upper bound comes from DateUtils2.endOfDay on the current Calendar,
             * computed each time an event is created.
             */
            val maxDate = DateUtils2.endOfDay(Calendar.getInstance()).timeInMillis
        }

        object DateToBeforeDateFrom : ViewEvent

        object ReversedDateRange : ViewEvent

        data class DateRangeConfirmed(
            val dateFrom: LocalDateTime,
            val dateTo: LocalDateTime
        ) : ViewEvent
    }
}
