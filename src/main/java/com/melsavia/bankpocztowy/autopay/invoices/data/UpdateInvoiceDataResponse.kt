/*
 * Holds only a nullable rsStatus, the same status type that GetInvoiceDataResponse carries.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInvoiceDataResponse(
    val rsStatus: RsStatusResponse?
)
