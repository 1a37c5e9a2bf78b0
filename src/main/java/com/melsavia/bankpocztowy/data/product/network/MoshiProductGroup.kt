/*
 * Describes one product group: its attributes, group type and label, any of which may be absent or
 * null.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductGroupType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiProductGroup(
        val attributes: List<MoshiProductAttribute>?,
        val groupType: ProductGroupType?,
        val label: String?
)
