/*
 * Serializable grouping of a place string with its list of TaxOfficeAccount entries.
 */
package com.melsavia.bankpocztowy.domain.transfer

import java.io.Serializable

data class TaxFormOfficeAccount(
    val place: String,
    val map: List<TaxOfficeAccount>
) : Serializable
