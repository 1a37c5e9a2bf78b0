/*
 * Carries an authorization type, an order id, an optional product id and the modified card limits;
 * it can be serialized as JSON and passed as a Parcelable.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeLimitOrder(
  val authorizationType: AuthorizationType,
  val orderId: String,
  val productId: String?,
  val limits: List<ModifiedCardLimit>
) : Parcelable
