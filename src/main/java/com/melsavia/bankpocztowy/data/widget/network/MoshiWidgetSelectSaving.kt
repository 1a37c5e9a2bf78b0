/*
 * Holds a nullable MoshiWidgetSaving together with a nullable selected flag for JSON binding.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiWidgetSelectSaving(
    val savingData: MoshiWidgetSaving?,
    val selected: Boolean?
)
