/*
 * Pairs a product id with its display name and name type. All three are required.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductNameType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiProductName(
        val productId: String,
        val name: String,
        val type: ProductNameType
)
