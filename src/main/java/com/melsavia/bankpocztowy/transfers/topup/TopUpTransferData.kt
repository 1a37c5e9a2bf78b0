/*
 * Holds the whole state of a top-up transfer form as one immutable value. Every field has a
 * default, so TopUpTransferData() is an empty form, and changes are made by copying.
 */
package com.melsavia.bankpocztowy.transfers.topup

import app.topup.TopUpOperatorData
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams

/**
 * accountNrb is only the source account number, while account is the resolved entry. operatorCode
 * is kept beside operator and should match it.
 */
data class TopUpTransferData(
  val recipientName: String = "",
  val recipientNumber: String = "",
  val accountNrb: String? = null,
  val account: AccountData? = null,
  val amount: Amount? = null,
  val counterparty: Counterparty? = null,
  val regulationAccepted: Boolean = false,
  val mail: String? = null,
  val transferParams: TransferParams? = null,
  val operators: List<TopUpOperatorData> = emptyList(),
  val operatorCode: String? = null,
  val operator: TopUpOperatorData? = null,
  val operatorVerified: Boolean = false,
  val accounts: List<AccountData> = emptyList()
)
