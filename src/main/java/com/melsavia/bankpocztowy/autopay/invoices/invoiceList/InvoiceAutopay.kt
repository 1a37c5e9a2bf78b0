/*
 * Holds one autopay invoice read from JSON through a Moshi-generated adapter, with its
 * identifiers, dates, monetary amounts and mode.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class InvoiceAutopay(
    val id: Int,
    val number: String,
    val issueDate: Date,
    val saleDate: Date,
    val grossAmount: Double,
    val netAmount: Double,
    val vatAmount: Double,
    val currency: String,
    val mode: String
)
