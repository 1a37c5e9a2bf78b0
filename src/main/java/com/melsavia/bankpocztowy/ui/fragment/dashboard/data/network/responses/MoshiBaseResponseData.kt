/*
 * Wraps a response payload of any type T under a single required data field.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBaseResponseData<T>(val data: T)
