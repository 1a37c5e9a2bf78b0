/*
 * Bundles account details, saving data, amount interest thresholds and a features list for one
 * saving, with every member nullable.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.melsavia.bankpocztowy.data.account.network.MoshiAccountData
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSavingDetails(
    val accountDetails: MoshiAccountData?,
    val savingData: MoshiSavingData?,
    val amountThresholdInterests: List<MoshiInterestThreshold>?,
    val features: List<AttributeFeature>?
)
