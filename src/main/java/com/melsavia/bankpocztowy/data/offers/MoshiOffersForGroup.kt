/*
 * Wraps a single required Group under the JSON key group.
 */
package com.melsavia.bankpocztowy.data.offers

import com.melsavia.bankpocztowy.domain.offers.Group
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiOffersForGroup(
    val group: Group
)
