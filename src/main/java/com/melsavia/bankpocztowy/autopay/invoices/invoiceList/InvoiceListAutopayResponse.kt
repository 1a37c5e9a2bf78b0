/*
 * Response for one page of invoices. Every field is nullable, so an absent or null key in the JSON
 * leaves that field null rather than failing.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceListAutopayResponse(
  val rsStatus: RsStatusResponse?,
  val totalItemCount: Int?,
  val invoiceList: List<InvoiceAutopay>?
)
