/*
 * Invoice download response decoded by a generated Moshi adapter; the JSON key invoice fills
 * invoiceRawContent, alongside attachment, MIME types and file name.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceDownloadAutopayResponse(
	val rsStatus: RsStatusResponse?,
	@Json(name = "invoice")
	val invoiceRawContent: String,
    val invoiceMimeType: String,
    val attachment: String?,
    val attachmentMimeType: String,
    val fileName: String
)
