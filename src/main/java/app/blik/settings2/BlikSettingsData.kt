/*
 * Groups loaded BLIK settings: a required status plus account data and four limits, each of which
 * may be null.
 */
package app.blik.settings2

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus

data class BlikSettingsData(
    val accountData: AccountData?,
    val status: BlikStatus,
    val cashLimit: BlikLimitData?,
    val cashlessLimit: BlikLimitData?,
    val internetLimit: BlikLimitData?,
    val phoneLimit: BlikLimitData?
)
