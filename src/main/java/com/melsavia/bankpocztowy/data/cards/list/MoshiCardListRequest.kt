/*
 * Serialized by a generated Moshi adapter; when module is not given, it defaults to
 * CardModule.BOTH's code.
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.melsavia.bankpocztowy.domain.cards.data.CardModule
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCardListRequest(val module: String = CardModule.BOTH.code)
