/*
 * Holds one saving entry as read from JSON, with every property nullable so that any key missing
 * from the input yields null instead of failing the parse.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.melsavia.bankpocztowy.data.notification.common.MoshiAimNotify
import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.savings.common.SavingState
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoshiSavingEntry(
        val aim: MoshiAimSaving?,
        val name: String?,
        val nikAdd: String?,
        val notify: MoshiAimNotify?,
        val savingId: String?,
        val savingNrb: String?,
        val share: BigDecimal?,
        val state: SavingState?,
        val status: ProductStatus?
)
