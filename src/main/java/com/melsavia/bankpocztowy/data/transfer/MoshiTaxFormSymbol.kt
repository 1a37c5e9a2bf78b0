/*
 * Holds a tax form symbol from JSON: two strings plus the splitPaymentForm and irp flags, all
 * required. toTaxFormSymbol copies each field unchanged into TaxFormSymbol.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.melsavia.bankpocztowy.domain.transfer.TaxFormSymbol
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTaxFormSymbol(
        val paymentMethod: String,
        val symbol: String,
        val splitPaymentForm: Boolean,
        val irp: Boolean,
        ) {

    fun toTaxFormSymbol(): TaxFormSymbol = TaxFormSymbol(
            paymentMethod = paymentMethod,
            symbol = symbol,
            splitPaymentForm = splitPaymentForm,
            irp = irp,
    )
}
