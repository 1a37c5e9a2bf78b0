/*
 * Holds the order-preparation reply that the matching Moshi adapter reads from JSON. Only orderId
 * is required, and every other field may be absent or null. The class can also travel in a Parcel
 * or through Java serialization.
 */
package com.melsavia.bankpocztowy.data.order.network

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class PrepareOrderResponseData(
    val orderId: String,
    val authorizationType: AuthorizationType?,
    val estimatedCharges: MoshiAmount?,
    val estimatedRealizationDate: Date?,
    val exchangeRate: BigDecimal?,
    val exchangeAmount: MoshiAmount?,
    val daySmsNumber: Int?,
) : Parcelable, Serializable
