/*
 * Response body that pairs a required account with a phone list that may be null or absent.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.blik.settings.MoshiBlikAccountData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikP2pContactsResponseData(
    val account: MoshiBlikAccountData,
    val phoneList: List<MoshiBlikP2pPhoneData>?
)
