/*
 * Holds a postal address from JSON as six strings, each nullable so omitted fields stay null.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPostalAddress(
    val aptNbr: String?,
    val city: String?,
    val country: String?,
    val homeNbr: String?,
    val postalCode: String?,
    val street: String?
)
