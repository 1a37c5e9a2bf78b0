/*
 * Maps each date range type to the string resource shown as its label in the filter footer.
 */
package com.melsavia.bankpocztowy.history.filter

import androidx.annotation.StringRes
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import pl.envelobank.aplikacja.R

@StringRes
internal fun HistoryFilterDateRangeType.getRangeTypeLabelRes() = when (this) {
    HistoryFilterDateRangeType.Last -> R.string.recent_transactions
    HistoryFilterDateRangeType.Days7 -> R.string.history_filter_7_days
    HistoryFilterDateRangeType.Days30 -> R.string.history_filter_30_days
    HistoryFilterDateRangeType.Days90 -> R.string.history_filter_90_days
    HistoryFilterDateRangeType.Year -> R.string.history_filter_1_year
    is HistoryFilterDateRangeType.Custom -> R.string.history_filter_custom_date
}
