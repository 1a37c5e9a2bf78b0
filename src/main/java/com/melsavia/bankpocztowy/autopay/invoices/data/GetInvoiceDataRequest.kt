/*
 * Request body holding a token and a user UUID, which defaults to the value from ClientDataHolder.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonClass
import app.autopay.ClientDataHolder

@JsonClass(generateAdapter = true)
data class GetInvoiceDataRequest(
    val token: String? = "",
    val userUuid: String? = ClientDataHolder.instance.clientData?.BM_AP_UserUUID
)
