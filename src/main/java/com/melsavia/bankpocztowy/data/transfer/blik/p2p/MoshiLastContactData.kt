/*
 * Holds a contact's name, number and contact date; Moshi needs a registered Date adapter to read
 * or write it.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiLastContactData(
    val name: String,
    val number: String,
    val dateContacted: Date
)
