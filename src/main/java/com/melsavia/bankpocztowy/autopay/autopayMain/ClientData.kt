/*
 * Holds client contact data from the autopay check. All four fields are nullable. BM_AP_UserUUID
 * has no @Json, so its key is the property name.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientData(
        @Json(name = "telKom") val mobilePhone: String?,
        val email: String?,
        val BM_AP_UserUUID: String?,
        @Json(name = "idZgody") val agreementId: Int?
) : Serializable
