/*
 * Request body that pairs a token and a user id with the InvoiceData to be saved.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import app.autopay.ClientDataHolder
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInvoiceDataRequest(
    val token: String? = "",
    val userUuid: String? = ClientDataHolder.instance.clientData?.let {
      it.BM_AP_UserUUID
    },
    val invoiceData: InvoiceData
)
