package com.melsavia.bankpocztowy.data.contact.callinfo

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiCallInfoConfirmationDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiCallInfoConfirmationData(
    val callInfo: MoshiCallInfoData,
)
