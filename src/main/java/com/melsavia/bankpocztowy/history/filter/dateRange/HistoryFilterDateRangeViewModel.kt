/*
 * Keeps the history filter's selected date range and turns screen actions into navigation events.
 * The selection starts from the constructor argument and changes only through the preset view ids
 * or a re-emit of the current value. Opening the custom range screen sends the current custom
 * dates, if any, so that screen can be prefilled. Confirming sends the current selection back
 * through the event stream.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import org.threeten.bp.LocalDateTime
import pl.envelobank.aplikacja.R

class HistoryFilterDateRangeViewModel(
    initialRangeType: HistoryFilterDateRangeType
) : BaseViewModel() {

    /**
     * Starts non-null and is only ever assigned non-null values, so later reads of its value can
     * expect a range.
     */
    private val mutableSelectedRangeType = MutableLiveData(initialRangeType)
    val selectedRangeType: LiveData<HistoryFilterDateRangeType> =
        mutableSelectedRangeType

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    /**
     * Maps a clicked view id to a preset range, for example R.id.days30 to Days30. An unknown id
     * returns early and leaves the selection unchanged. No id here maps to Custom.
     */
    fun selectRangeByViewId(@IdRes viewId: Int) {
        val rangeType =
            when (viewId) {
                R.id.last -> HistoryFilterDateRangeType.Last
                R.id.days7 -> HistoryFilterDateRangeType.Days7
                R.id.days30 -> HistoryFilterDateRangeType.Days30
                R.id.days90 -> HistoryFilterDateRangeType.Days90
                R.id.year -> HistoryFilterDateRangeType.Year
                else -> return
            }

        mutableSelectedRangeType.value = rangeType
    }

    fun openCustomDateRange() {
        // Re-emits the current selection when it is one of the preset ranges
        mutableSelectedRangeType.value?.takeUnless {
            it is HistoryFilterDateRangeType.Custom
        }?.let {
            mutableSelectedRangeType.value = it
        }

        // After the re-emit above, the value is Custom only if the selection already was Custom.
        // In that case its dates prefill the custom screen. Otherwise both dates stay null.
        val customRangeType = mutableSelectedRangeType.value as? HistoryFilterDateRangeType.Custom

        val viewEvent =
            if (customRangeType != null) {
                ViewEvent.GoToFilterCustomDate(
                    dateFrom = customRangeType.dateFrom,
                    dateTo = customRangeType.dateTo
                )
            } else {
                ViewEvent.GoToFilterCustomDate()
            }

        // postValue hands the event to observers on the main thread, not synchronously.
        mutableViewEvent.postValue(viewEvent)
    }

    fun confirmSelectedRange() {
        // requireNotNull throws IllegalArgumentException on null. This does not happen while the
        // selection is only set from non-null values.
        mutableViewEvent.postValue(ViewEvent.PopWithRangeType(requireNotNull(mutableSelectedRangeType.value)))
    }

    /**
     * Events the screen reacts to: leave the screen with a range, or open the custom date screen.
     */
    sealed interface ViewEvent {
        data class PopWithRangeType(val rangeType: HistoryFilterDateRangeType) : ViewEvent

        data class GoToFilterCustomDate(
            val dateFrom: LocalDateTime? = null,
            val dateTo: LocalDateTime? = null,
        ) : ViewEvent
    }
}
