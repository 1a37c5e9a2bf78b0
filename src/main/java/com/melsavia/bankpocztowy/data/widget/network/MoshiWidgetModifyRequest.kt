package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiWidgetModifyRequestJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiWidgetModifyRequest(
    val widget: MoshiWidgetModification,
)
