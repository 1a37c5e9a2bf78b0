/*
 * Serializable record of a country code, IBAN length and SEPA membership flag, all nullable.
 */
package com.melsavia.bankpocztowy.domain.transfer

import java.io.Serializable

data class IbanCountry(
    val countryCode: String?,
    val ibanLength: Long?,
    val sepaMembership: Boolean?
) : Serializable
