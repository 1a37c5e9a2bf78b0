/*
 * Serializable record pairing a payment method and symbol with two non-null boolean flags.
 */
package com.melsavia.bankpocztowy.domain.transfer

import java.io.Serializable

data class TaxFormSymbol(
    val paymentMethod: String,
    val symbol: String,
    val splitPaymentForm: Boolean,
    val irp: Boolean
) : Serializable
