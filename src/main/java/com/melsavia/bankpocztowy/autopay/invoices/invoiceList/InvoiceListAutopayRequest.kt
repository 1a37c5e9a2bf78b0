/*
 * Request body for one page of the invoice list. resultsOffset is the only parameter without a
 * default, and userUuid defaults to the BM_AP_UserUUID of the held client data, read at
 * construction.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import app.autopay.ClientDataHolder
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceListAutopayRequest(
                                    val token: String? = "",
                                    val userUuid: String? = ClientDataHolder.instance.clientData?.BM_AP_UserUUID,
                                    val resultsLimit: Int = 12,
                                    val resultsOffset: Int,
                                    val issueDateFrom: String? = null,
                                    val issueDateTo: String? = null)
