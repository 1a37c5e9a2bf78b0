/*
 * Holds the snapshot the footer adapter reads on each bind: amount bounds as text, the chosen date
 * range and divider visibility.
 */
package com.melsavia.bankpocztowy.history.filter

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType

data class HistoryFilterFooterViewState(
    val valueFrom: String?,
    val valueTo: String?,
    val rangeType: HistoryFilterDateRangeType,
    val showDateDivider: Boolean,
)
