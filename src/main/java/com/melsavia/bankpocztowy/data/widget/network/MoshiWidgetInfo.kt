/*
 * Per-widget data: showSettings falls back to false and widgetType to null when absent, while
 * aimSavings has no default but accepts null.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiWidgetInfo(
    @Json(name = "aimSavings")
    val aimSavings: List<MoshiAimSaving>?,
    @Json(name = "showSettings")
    val showSettings: Boolean = false,
    @Json(name = "widgetType")
    val widgetType: WidgetType? = null,
)
