/*
 * Holds whether a deposit is closeable plus optional NRB bank data.
 */
package app.deposit.nrb

import bank.BankNrbData

data class DepositReturnNrb(
    val isCloseable: Boolean,
    val bankNrbData: BankNrbData?
)
