/*
 * Holds the usOperation sub-object of an operation as read from JSON, with every field nullable,
 * and maps it to the domain UsOperationData. Moshi reads and writes it through the adapter
 * requested by @JsonClass, and toUsOperationData performs the hand-over to the domain type.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.domain.history.data.UsOperationData
import com.melsavia.bankpocztowy.domain.transfer.enums.Decade
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear
import com.melsavia.bankpocztowy.domain.transfer.enums.Month
import com.melsavia.bankpocztowy.domain.transfer.enums.PeriodTypeData
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter
import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiUsOperationData(
    val day: Date?,
    val decade: Decade?,
    val halfYear: HalfYear?,
    val month: Month?,
    val payerIdentifier: String?,
    val payerIdentifierType: TaxPayerIdTypeData?,
    val period: PeriodTypeData?,
    val quarter: Quarter?,
    val symbol: String?,
    val year: String?,
) {
    /**
     * Copies all ten fields one to one with no defaults or checks, so nulls from JSON reach the
     * domain object unchanged. A new field must be added both to this class and to
     * UsOperationData, as well as here.
     */
    fun toUsOperationData(): UsOperationData {
        return UsOperationData(
            day = day,
            decade = decade,
            halfYear = halfYear,
            month = month,
            payerIdentifier = payerIdentifier,
            payerIdentifierType = payerIdentifierType,
            period = period,
            quarter = quarter,
            symbol = symbol,
            year = year
        )
    }
}
