/*
 * Moshi-serialized data with a token, a user UUID under key BM_AP_UserUUID and an agreement id
 * under idZgody; an omitted UUID or id defaults to ClientDataHolder's current client data.
 */
package com.melsavia.bankpocztowy.autopay.unregister

import app.autopay.ClientDataHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUnregisterRequest(
    val token: String? = "",
    @Json(name = "BM_AP_UserUUID")
    val userUUID: String? = ClientDataHolder.instance.clientData?.BM_AP_UserUUID,
    @Json(name = "idZgody")
    val agreementId: Int? = ClientDataHolder.instance.clientData?.agreementId
)
