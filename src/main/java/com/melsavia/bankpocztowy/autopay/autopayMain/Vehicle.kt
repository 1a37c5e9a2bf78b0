/*
 * Describes one vehicle record exchanged as JSON, mapping Polish wire names onto Kotlin
 * properties. Operator list, country, plate number and payment source are non-null, and every
 * other field may be null.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Java serialization of a Vehicle also needs its PaymentOperator and AutopayPaymentSource values
 * to be serializable at runtime.
 */
@JsonClass(generateAdapter = true)
data class Vehicle(

    val NRB: String?,

    @Json(name = "OperatorzyOplat")
    val paymentOperators: List<PaymentOperator>,

    @Json(name = "idPojazdu")
    val vehicleId: Int?,

    @Json(name = "kraj")
    val country: String,

    @Json(name = "marka")
    val brand: String?,

    @Json(name = "model")
    val model: String?,

    @Json(name = "nrRej")
    val plateNumber: String,

    @Json(name = "statusPojazdu")
    val vehicleStatus: String?,

    @Json(name = "zrodloPlatnosci")
    val paymentSource: AutopayPaymentSource

) : Serializable
