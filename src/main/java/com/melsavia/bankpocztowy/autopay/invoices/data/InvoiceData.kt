/*
 * Carries eight nullable invoice fields, the same set GetInvoiceDataResponse reads, and is nested
 * as invoiceData in UpdateInvoiceDataRequest.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceData(
    val taxId: String?,
    val name: String?,
    val city: String?,
    val street: String?,
    val homeNumber: String?,
    val flatNumber: String?,
    val postcode: String?,
    val invoiceMode: InvoiceMode?

)
