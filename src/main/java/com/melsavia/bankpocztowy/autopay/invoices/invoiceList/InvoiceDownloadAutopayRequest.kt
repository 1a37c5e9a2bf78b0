/*
 * Body of an invoice download request; userUuid defaults to the current client data's UUID.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import app.autopay.ClientDataHolder
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceDownloadAutopayRequest(
	val invoiceId: Int,
	val token: String? = "",
	val userUuid: String? = ClientDataHolder.instance.clientData?.BM_AP_UserUUID,
)
