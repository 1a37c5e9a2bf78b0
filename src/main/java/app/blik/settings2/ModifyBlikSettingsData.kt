/*
 * Input to postBlikSettings: unlike BlikSettingsData, it requires an account id and all four
 * limits.
 */
package app.blik.settings2

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus

data class ModifyBlikSettingsData(
    val accountId: String,
    val blikStatus: BlikStatus,
    val cashLimit: BlikLimitData,
    val cashlessLimit: BlikLimitData,
    val internetLimit: BlikLimitData,
    val phoneLimit: BlikLimitData
)
