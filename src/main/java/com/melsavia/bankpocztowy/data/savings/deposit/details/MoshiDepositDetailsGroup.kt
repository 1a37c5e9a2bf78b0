/*
 * One labelled group of product attributes with a group type string; all three values may be
 * absent.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.melsavia.bankpocztowy.data.product.network.MoshiProductAttribute
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiDepositDetailsGroup(
    val attributes: List<MoshiProductAttribute>?,
    val groupType: String?,
    val label: String?
)
