/*
 * Holds an optional list of MoshiBankNrb entries parsed from JSON under returnNrbs.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.returnnrb

import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiDepositReturnNrb(
    val returnNrbs: List<MoshiBankNrb>?,
)
