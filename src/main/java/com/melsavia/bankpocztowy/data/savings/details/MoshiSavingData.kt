/*
 * Groups nullable savings fields: a limit amount, loads, main account identifiers and bank NRB,
 * one saving entry and a list of saving entries.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.melsavia.bankpocztowy.data.savings.common.MoshiLoad
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSavingData(
    val limitAmount: MoshiAmount?,
    val loads: List<MoshiLoad>?,
    val mainAccountId: String?,
    val mainAccountNrb: String?,
    val mainBankNrb: MoshiBankNrb?,
    val saving: MoshiSavingEntry?,
    val savings: List<MoshiSavingEntry>?
)
