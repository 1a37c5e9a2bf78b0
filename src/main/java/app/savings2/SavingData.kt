/*
 * Holds savings data: limit amount, load rules, main account identifiers, one saving entry and a
 * list of them, with every field nullable.
 */
package app.savings2

import bank.BankNrbData
import bank.LoadRule
import com.melsavia.bankpocztowy.domain.amount.Amount

data class SavingData(
    val limitAmount: Amount?,
    val loads: List<LoadRule>?,
    val mainAccountId: String?,
    val mainAccountNrb: String?,
    val mainBankNrb: BankNrbData?,
    val saving: SavingEntry?,
    val savings: List<SavingEntry>?,
)
