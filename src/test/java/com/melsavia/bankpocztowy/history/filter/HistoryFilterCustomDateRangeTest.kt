/*
 * Checks what HistoryFilterCustomDateRangeViewModel leaves in viewEvent after confirm() for
 * several from and to pairs. Each case builds a fresh view model, so no event carries over from
 * one case to the next.
 */
package com.melsavia.bankpocztowy.history.filter

import com.melsavia.bankpocztowy.history.filter.dateRange.custom.HistoryFilterCustomDateRangeViewModel
import com.melsavia.bankpocztowy.history.filter.dateRange.custom.HistoryFilterCustomDateRangeViewModel.ViewEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

/** The history filter's own date range: confirmed within 12 months, refused when longer or reversed. */
@RunWith(RobolectricTestRunner::class)
class HistoryFilterCustomDateRangeTest {

    /**
     * Builds a view model for the pair, calls confirm() on it and returns the event value it then
     * holds.
     */
    private fun confirm(from: LocalDateTime, to: LocalDateTime) =
        HistoryFilterCustomDateRangeViewModel(from, to).apply { confirm() }.viewEvent.value

    @Test
    fun rangeChecks() {
        // One clock reading serves every case, so the equal-dates case compares two identical
        // instants.
        val now = LocalDateTime.now()
        assertTrue(confirm(now.minusMonths(1), now) is ViewEvent.DateRangeConfirmed)
        assertTrue(confirm(now, now) is ViewEvent.DateRangeConfirmed)
        // Thirteen months back is past the 12-month span; for that range the test expects
        // DateToBeforeDateFrom.
        assertEquals(ViewEvent.DateToBeforeDateFrom, confirm(now.minusMonths(13), now))
        // Here the to date is one day before the from date.
        assertEquals(ViewEvent.ReversedDateRange, confirm(now, now.minusDays(1)))
    }
}
