/*
 * Request body carrying one registration id, with a Moshi-generated adapter.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiUpdateFcmTokenRequestData(
  val registrationId: String
)
