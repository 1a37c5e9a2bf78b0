/*
 * Holds the whole state of the credit card repayment screen as one immutable data class. The
 * caller rebuilds it with copy() on each change. The two error flags are computed from the other
 * properties when each instance is built, so every copy recomputes them. The insufficient-funds
 * check also reads the clock at that moment.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.domain.cards.repayment.SolmeTraOptionsData
import com.melsavia.bankpocztowy.domain.cards.repayment.PrepareRepaymentResponseData
import com.melsavia.bankpocztowy.extensions.toLocalDate
import java.util.Date

data class CreditSolmeTraState(
    val contentVisible: Boolean = false,
    val loaderVisible: Boolean = true,
    val errorVisible: Boolean = false,
    val emptyAccountsViewVisible: Boolean = false,

    val card: CreditCardDetails,

    val accounts: List<AccountData> = emptyList(),
    val chosenAccount: AccountData? = null,

    val paymentAmount: Amount? = null,
    val paymentDate: Date,
    var paymentTitle: String,

    val repaymentOptions: SolmeTraOptionsData? = null,
    val repaymentResponseData: PrepareRepaymentResponseData? = null
) {
    /**
     * True only when an account is chosen, an amount is set, the payment date is today and the
     * account funds are below the amount. For example, funds 100 and payment 150 dated today give
     * true, while the same amounts dated tomorrow give false. Any missing piece gives false.
     */
    val showPaymentAmountInsufficientFundsError = chosenAccount?.funds
        ?.takeIf { paymentAmount != null && isPaymentDateToday() }
        ?.run { amount < paymentAmount!!.amount } ?: false

    /**
     * A null amount, or a null value inside it, gives false. Only a value that converts to exactly
     * 0.0f sets the flag.
     */
    val showPaymentAmountIsZeroError = paymentAmount?.amount?.toFloat() == 0.0f

    /**
     * Compares paymentDate with the current moment after both go through toLocalDate. It runs
     * during construction, so it uses the clock at build time.
     */
    private fun isPaymentDateToday() = paymentDate.toLocalDate() == Date().toLocalDate()

    /**
     * Reports the constructor properties under the label ViewState. The two derived error flags
     * are left out.
     */
    override fun toString() =
        "ViewState(contentVisible=$contentVisible, loaderVisible=$loaderVisible, errorVisible=$errorVisible, " +
            "emptyAccountsViewVisible=$emptyAccountsViewVisible, card=$card, accounts=$accounts, " +
            "chosenAccount=$chosenAccount, paymentAmount=$paymentAmount, paymentDate=$paymentDate, " +
            "paymentTitle=$paymentTitle, repaymentOptions=$repaymentOptions, " +
            "repaymentResponseData=$repaymentResponseData)"
}
