/*
 * Pairs an account's details with its holds data as one value.
 */
package qualaLia

import com.melsavia.bankpocztowy.domain.account.data.AccountData

data class QualaLiaData(
    val account: AccountData,
    val holds: HoldsData
)
