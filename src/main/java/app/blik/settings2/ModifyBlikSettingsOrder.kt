/*
 * Posted change order; its orderId is encrypted together with the PIN.
 */
package app.blik.settings2

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus

data class ModifyBlikSettingsOrder(
    val orderId: String,
    val accountId: String,
    val status: BlikStatus,
    val limits: List<BlikLimitData>
)
