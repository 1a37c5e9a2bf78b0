/*
 * Request body naming a product and the set of detail levels to fetch for it; both fields are
 * required.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiFetchAccountDetailsRequestData(
    val detailsFetchLevel: Set<DetailsLevel>,
    val productId: String
)
