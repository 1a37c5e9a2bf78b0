/*
 * Carries transaction limits together with the parameters whose limit edition is blocked.
 */
package app.limits2

import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimit

data class TransactionLimitsResponse(
    val limits: List<TransactionLimit>,
    val limitsEditionBlockedParameters: List<TransactionLimitEditionParameter>
)
