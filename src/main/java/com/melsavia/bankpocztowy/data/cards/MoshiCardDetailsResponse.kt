/*
 * Holds optional credit and debit card details; either may be null.
 */
package com.melsavia.bankpocztowy.data.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCardDetailsResponse(
    val creditCard: MoshiCardDetails?,
    val debitCard: MoshiCardDetails?
)
