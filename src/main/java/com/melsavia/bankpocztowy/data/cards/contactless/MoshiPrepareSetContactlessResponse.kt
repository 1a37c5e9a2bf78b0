/*
 * Response to the prepare step: an optional daily SMS count, a blockade warning flag and the order
 * object returned with them.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareSetContactlessResponse(val daySmsNumber: Int?,
                                              val isBlockadeWarn: Boolean,
                                              val order: MoshiSetContactlessOrder)
