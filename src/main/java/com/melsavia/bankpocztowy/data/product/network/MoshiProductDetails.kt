/*
 * Holds the optional list of product groups that make up the product details.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiProductDetails(
        val groups: List<MoshiProductGroup>?
)
