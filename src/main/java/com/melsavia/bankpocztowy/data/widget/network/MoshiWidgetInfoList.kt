/*
 * Wraps the widgetInfoList array, which is non-nullable and has no default value.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiWidgetInfoList(
    @Json(name = "widgetInfoList")
    val widgetInfoList: List<MoshiWidgetInfo>,
)
