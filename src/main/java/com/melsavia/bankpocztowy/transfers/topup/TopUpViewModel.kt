/*
 * Keeps the top-up form in one TopUpTransferData value that only this class replaces, and each
 * method swaps in a modified copy. updateParams resolves the source account from the accountNrb
 * set by fillFromTransfer, so that lookup needs fillFromTransfer to run first.
 */
package com.melsavia.bankpocztowy.transfers.topup

import app.topup.TopUpOperatorData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.transfer.TransferData
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ContactElement

class TopUpViewModel : BaseViewModel() {
  var data: TopUpTransferData = TopUpTransferData()
    private set

  /**
   * Only drops the verification flag, leaving recipient, operator and amount untouched.
   */
  fun clear() {
    data = data.copy(
      operatorVerified = false
    )
  }

  /**
   * Empties the form fields but keeps transferParams, operators, accounts and operatorVerified.
   */
  fun reset() {
    data = data.copy(
      recipientName = "",
      recipientNumber = "",
      accountNrb = null,
      account = null,
      amount = null,
      counterparty = null,
      regulationAccepted = false,
      mail = null,
      operatorCode = null,
      operator = null
    )
  }

  /**
   * An account already chosen wins. Otherwise it is matched by accountNrb, and stays null when
   * accountNrb is null or nothing matches.
   */
  fun updateParams(params: TransferParams, operators: List<TopUpOperatorData>, accounts: List<AccountData>) {
    data = data.copy(
      account = if (data.account == null) accounts.firstOrNull { it.number == data.accountNrb } else data.account,
      transferParams = params,
      operators = operators,
      accounts = accounts
    )
  }

  /**
   * Recipient fields fall back to empty strings without a counterparty. The operator is cleared,
   * so it must be chosen again.
   */
  fun fillFromTransfer(transferData: TransferData) {
    data = data.copy(
      recipientName = transferData.counterparty?.shortName ?: "",
      recipientNumber = transferData.counterparty?.phoneNumber ?: "",
      accountNrb = transferData.fromAccountNrb,
      amount = transferData.amount,
      counterparty = transferData.counterparty,
      mail = transferData.emailAddress,
      operatorCode = null,
      operator = null
    )
  }

  fun selectRecipient(recipientName: String, recipientNumber: String, operator: TopUpOperatorData?) {
    data = data.copy(
      recipientName = recipientName,
      recipientNumber = recipientNumber,
      operatorCode = operator?.operatorCode,
      operator = operator
    )
  }

  /**
   * Marks the regulations as accepted and stores the confirmed values. counterparty and
   * operatorVerified are left as they were.
   */
  fun acceptTransfer(
    amount: Amount,
    mail: String,
    operator: TopUpOperatorData,
    recipientNumber: String,
    recipientName: String,
    chosenAccount: AccountData
  ) {
    data = data.copy(
      recipientName = recipientName,
      recipientNumber = recipientNumber,
      account = chosenAccount,
      amount = amount,
      regulationAccepted = true,
      mail = mail,
      operatorCode = operator.operatorCode,
      operator = operator
    )
  }

  fun updateOperator(operator: TopUpOperatorData) {
    data = data.copy(operatorCode = operator.operatorCode, operator = operator)
  }

  fun clearOperator() {
    data = data.copy(operatorCode = null, operator = null)
  }

  /**
   * Unlike updateOperator, this also sets the verified flag.
   */
  fun verifyOperator(operatorData: TopUpOperatorData) {
    data = data.copy(
      operatorCode = operatorData.operatorCode,
      operator = operatorData,
      operatorVerified = true
    )
  }

  fun selectContact(contact: ContactElement) {
    // The operator survives only for an unchanged number: reselecting the typed number keeps it,
    // while a different number drops it.
    val operator = if (data.recipientNumber == contact.number) data.operator else null
    data = data.copy(
      recipientName = contact.name,
      recipientNumber = contact.number,
      counterparty = null,
      operatorCode = operator?.operatorCode,
      operator = operator
    )
  }

  fun selectCounterparty(counterparty: Counterparty) {
    // Same operator rule as selectContact. The two !! calls throw NullPointerException before data
    // changes if shortName or phoneNumber is null.
    val operator = if (data.recipientNumber == counterparty.phoneNumber) data.operator else null
    data = data.copy(
      recipientName = counterparty.shortName!!,
      recipientNumber = counterparty.phoneNumber!!,
      counterparty = counterparty,
      operatorCode = operator?.operatorCode,
      operator = operator
    )
  }
}
