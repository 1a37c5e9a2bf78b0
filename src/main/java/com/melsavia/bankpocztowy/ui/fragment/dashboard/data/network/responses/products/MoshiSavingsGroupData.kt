/*
 * Holds one savings group from the products response: add-new label, name, member count and
 * subtotal, all required and non-null.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.AmountKt
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSavingsGroupData(
    val addNewSavingLabelName: AddNewSavingLabelName,
    val name: SavingsName,
    val numberOfMembers: Int,
    val subtotal: AmountKt
)
