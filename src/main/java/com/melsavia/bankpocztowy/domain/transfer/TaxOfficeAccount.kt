/*
 * Serializable record of a name, nrb and payment method, all non-null strings.
 */
package com.melsavia.bankpocztowy.domain.transfer

import java.io.Serializable

data class TaxOfficeAccount(
    val name: String,
    val nrb: String,
    val paymentMethod: String
) : Serializable
