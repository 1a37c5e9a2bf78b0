/*
 * Describes each possible BLIK confirmation result as a sealed, Serializable hierarchy that is
 * passed as a navigation argument to the confirmation screen. Every subtype hands preLogin and
 * accountId to the base and adds only what its screen needs, such as an amount or a contact center
 * number.
 */
package com.melsavia.bankpocztowy.blik.ticket.confirmation

import com.melsavia.bankpocztowy.domain.amount.Amount

import java.io.Serializable

sealed class ConfirmationType(
    open val preLogin: Boolean,
    open val accountId: String?
) : Serializable {
    data class Success(
        override val preLogin: Boolean,
        override val accountId: String?,
        val amount: Amount
    ) : ConfirmationType(preLogin, accountId)

    data class Fail(
        override val preLogin: Boolean,
        override val accountId: String?,
        val amount: Amount
    ) : ConfirmationType(preLogin, accountId)

    /**
     * There is no accountId parameter: the base receives null, so accountId is always null for
     * this type and for the next two.
     */
    data class FailInvalidAccount(
        override val preLogin: Boolean,
        val contactCenterNumber: String
    ) : ConfirmationType(preLogin, null)

    data class FailBlikBlocked(override val preLogin: Boolean) : ConfirmationType(preLogin, null)

    data class FailEmptyTransactions(override val preLogin: Boolean) : ConfirmationType(preLogin, null)

    data class FailTimeout(
        override val preLogin: Boolean,
        override val accountId: String?
    ) : ConfirmationType(preLogin, accountId)

    data class FailInsufficientFunds(
        override val preLogin: Boolean,
        override val accountId: String?
    ) : ConfirmationType(preLogin, accountId)

    object FailBlikLimitExceeded: ConfirmationType(preLogin = false, accountId = null)
}
