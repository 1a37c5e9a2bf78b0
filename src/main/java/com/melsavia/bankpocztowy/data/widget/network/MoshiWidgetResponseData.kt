package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiWidgetResponseDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiWidgetResponseData(
    val widget: MoshiWidget,
)
