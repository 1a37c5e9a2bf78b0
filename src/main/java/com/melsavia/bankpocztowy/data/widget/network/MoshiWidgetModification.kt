/*
 * Widget settings sent under the widget key of MoshiWidgetModifyRequest: savings strings, a
 * showSettings flag and a WidgetType.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiWidgetModification(
    val savings: List<String>,
    val showSettings: Boolean,
    val type: WidgetType,
)
