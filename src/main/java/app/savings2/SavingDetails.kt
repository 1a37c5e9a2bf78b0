/*
 * Groups what fetchSavingDetails returns: nullable account details and SavingData, plus non-null
 * lists of interest thresholds and attribute features.
 */
package app.savings2

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature

data class SavingDetails(
    val accountDetails: AccountData?,
    val savingData: SavingData?,
    val amountThresholdInterests: List<InterestThresholdData>,
    val features: List<AttributeFeature>,
)
