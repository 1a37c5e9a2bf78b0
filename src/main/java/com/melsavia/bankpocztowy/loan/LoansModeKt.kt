/*
 * Maps each LoansMode to the navigation graph resource and the start arguments that both hosts
 * pass to setGraph.
 */
package com.melsavia.bankpocztowy.loan

import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.core.os.bundleOf
import pl.envelobank.aplikacja.R

@NavigationRes
internal fun LoansMode.navGraphFor(): Int  = when (this) {
    LoansMode.List, is LoansMode.RepaymentShortcut -> R.navigation.loans_graph
    is LoansMode.Details -> R.navigation.loan_details_graph
    is LoansMode.Repayment -> R.navigation.loan_repayment_graph
}

/**
 * Details and Repayment unpack their fields into separate keys, while List and RepaymentShortcut
 * are passed whole under "mode".
 */
internal fun LoansMode.argumentsFor(): Bundle = when (this) {
    is LoansMode.Details -> bundleOf(
        "loanId" to loanId
    )
    is LoansMode.Repayment -> bundleOf(
        "loanId" to loanId,
        "fromAccountNrb" to fromAccountNrb,
        "transactionDate" to transactionDate
    )
    else -> bundleOf(
        "mode" to this
    )
}
