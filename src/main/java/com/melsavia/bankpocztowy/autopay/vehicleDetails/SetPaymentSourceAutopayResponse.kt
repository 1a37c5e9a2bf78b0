/*
 * Serializable wrapper around one nullable rsStatus status object, read from JSON through Moshi.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SetPaymentSourceAutopayResponse(val rsStatus: RsStatusResponse?) : Serializable
