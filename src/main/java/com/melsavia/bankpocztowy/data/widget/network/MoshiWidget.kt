/*
 * Widget settings as received, with every field nullable so that any member may be null.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiWidget(
    val enabled: Boolean?,
    val savings: List<MoshiWidgetSelectSaving>?,
    val showSettings: Boolean?,
    val type: WidgetType?,
)
