/*
 * Holds one liability group from the products response: its add-new label, name, member count and
 * subtotal, all required and non-null.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.AmountKt
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiLiabilitiesGroupData(
    val addNewLiabilityLabelName: AddNewLiabilityLabelName,
    val name: MoshiLiabilityName,
    val numberOfMembers: Int,
    val subtotal: AmountKt
)
