/*
 * Holds a place and its tax office accounts as read from JSON, where the list is under
 * taxOfficeAccounts. toTaxFormOfficeAccount converts each element and passes the list as map.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.melsavia.bankpocztowy.domain.transfer.TaxFormOfficeAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTaxFormOfficeAccount(
        val place: String,
        @Json(name = "taxOfficeAccounts") val accounts: List<MoshiTaxOfficeAccount>
) {

    fun toTaxFormOfficeAccount(): TaxFormOfficeAccount = TaxFormOfficeAccount(
            place = place,
            map = accounts.map { it.toTaxOfficeAccount() }
    )
}
