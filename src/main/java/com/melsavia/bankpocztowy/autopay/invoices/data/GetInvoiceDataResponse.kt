/*
 * Response for the invoice data fetch: a status, the taxpayer's name and address fields, the
 * invoice mode and any fields flagged invalid, all of which may be null.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInvoiceDataResponse(
    val rsStatus: RsStatusResponse?,
    val taxId: String?,
    val name: String?,
    val city: String?,
    val street: String?,
    val homeNumber: String?,
    val flatNumber: String?,
    val postcode: String?,
    val invoiceMode: InvoiceMode?,
    val invalidFields: InvalidFields?
)
