/*
 * Search criteria for payment orders; searchPhrase defaults to null when omitted.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPaymentOrderFilter(
    val searchPhrase: String? = null
)
