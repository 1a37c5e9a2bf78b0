/*
 * Holds one non-null WidgetType, serialized as a JSON object with a type key.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiWidgetParamRequest(
    val type: WidgetType,
)
