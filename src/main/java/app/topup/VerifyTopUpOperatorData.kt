/*
 * Pairs an optional operator code with an optional prepaid status from verification.
 */
package app.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus

data class VerifyTopUpOperatorData(val operatorCode: String?, val prepaidStatus: PrepaidStatus?)
