/*
 * Exception thrown when no loan matches the given id, carrying that id in its message.
 */
package com.melsavia.bankpocztowy.domain.loan.exception

data class LoanNotFoundException(
    val loanId: String,
) : Exception("Loan with id: $loanId was not found.")
