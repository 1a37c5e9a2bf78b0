package history2

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Date range used to filter history.
 */
data class HistoryFilterDateRange(
    val dateFrom: LocalDateTime?,
    val dateTo: LocalDateTime?,
) {
    /**
     * Builds a range from the start of the first day to the end of the last day.
     * @param dateTo End date of range (its time will be the end of the day).
     * @param calculateDateFrom Function to calculate day from which range should start (its time will be the start of the day).
     */
    constructor(dateTo: LocalDate, calculateDateFrom: (LocalDate) -> LocalDate) : this(
        dateFrom = LocalDateTime.of(calculateDateFrom(dateTo), LocalTime.MIN),
        dateTo = LocalDateTime.of(dateTo, LocalTime.MAX),
    )
}
