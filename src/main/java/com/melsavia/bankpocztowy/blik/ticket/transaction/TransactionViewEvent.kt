/*
 * Closes the set of events the transaction screen can raise, so a when over TransactionViewEvent
 * can cover every case without an else branch. The objects carry no data and exist as single
 * instances. The data classes compare by value and carry what a result screen needs. Every Show
 * event except ShowInvalidPin carries a preLogin flag.
 */
package com.melsavia.bankpocztowy.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.amount.Amount

sealed interface TransactionViewEvent {
    object BackPressed : TransactionViewEvent
    object Dismissed : TransactionViewEvent
    object Cancelled : TransactionViewEvent
    /**
     * accountId may be null here, while amount is always present.
     */
    data class ShowFail(
        val preLogin: Boolean,
        val accountId: String?,
        val amount: Amount
    ) : TransactionViewEvent
    data class ShowFailBlikBlocked(
        val preLogin: Boolean
    ) : TransactionViewEvent
    object Confirmed : TransactionViewEvent
    data class ShowFailEmptyTransactions(
        val preLogin: Boolean
    ) : TransactionViewEvent
    data class ShowFailInsufficientFunds(
        val preLogin: Boolean,
        val accountId: String?
    ) : TransactionViewEvent
    /**
     * contactCenterNumber is non-null, unlike the nullable accountId carried by the other failure
     * events.
     */
    data class ShowFailInvalidAccount(
        val preLogin: Boolean,
        val contactCenterNumber: String
    ) : TransactionViewEvent
    data class ShowFailTimeout(
        val preLogin: Boolean,
        val accountId: String?
    ) : TransactionViewEvent
    object Retry : TransactionViewEvent
    /**
     * The only Show event without a preLogin flag; it carries just blockadeWarn.
     */
    data class ShowInvalidPin(
        val blockadeWarn: Boolean
    ) : TransactionViewEvent
    data class ShowSuccess(
        val preLogin: Boolean,
        val accountId: String?,
        val amount: Amount
    ) : TransactionViewEvent
}
