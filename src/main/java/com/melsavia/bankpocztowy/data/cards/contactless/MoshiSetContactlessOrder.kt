/*
 * Contactless change order holding an authorization type, a target flag, an order id and an
 * optional product id, exchanged as JSON through Moshi.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSetContactlessOrder(val authorizationType: AuthorizationType,
                                    val contactlessEnabled: Boolean,
                                    val orderId: String,
                                    val productId: String?)
