/*
 * Wraps one Group so it can be read from and written to JSON.
 */
package com.melsavia.bankpocztowy.offers

import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffersForGroup(
    val group: Group
)
