/*
 * A RejectedFilter variant pairing history filter data with the filter products, compared by
 * value.
 */
package com.melsavia.bankpocztowy.history.rejected

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.history.filter.HistoryFilterProducts

data class ShowFilter(
    val filterData: HistoryFilterData,
    val historyFilterProducts: HistoryFilterProducts
) : RejectedFilter
