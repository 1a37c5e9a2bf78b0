/*
 * Holds one tax office account from JSON: name, nrb and paymentMethod, all non-null.
 * toTaxOfficeAccount copies the three strings unchanged into TaxOfficeAccount.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.melsavia.bankpocztowy.domain.transfer.TaxOfficeAccount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTaxOfficeAccount(
        val name: String,
        val nrb: String,
        val paymentMethod: String
) {

    fun toTaxOfficeAccount(): TaxOfficeAccount = TaxOfficeAccount(
            name = name,
            nrb = nrb,
            paymentMethod = paymentMethod,
    )
}
