/*
 * Defines the parcelable ways a loans screen can start: the list, a repayment shortcut with an
 * optional source account, one loan's details, or one loan's repayment.
 */
package com.melsavia.bankpocztowy.loan

import android.os.Parcelable
import com.melsavia.bankpocztowy.network.pojo.Account
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

sealed interface LoansMode : Parcelable {

    @Parcelize
    object List : LoansMode

    @Parcelize
    data class RepaymentShortcut(
        val accountFrom: Account?
    ) : LoansMode

    @Parcelize
    data class Details(
        val loanId: String
    ) : LoansMode

    @Parcelize
    data class Repayment(
        val loanId: String,
        val fromAccountNrb: String?,
        val transactionDate: LocalDate?
    ) : LoansMode
}
