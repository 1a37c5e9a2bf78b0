/*
 * Shared state for the phone transfer flow. One P2pTransfer instance is created with the default
 * title, and the screens edit it through these methods. The methods only assign its properties, so
 * they rely on its change notifications to update the views. reset returns the form to its
 * starting values and uses defaultAccount only once it has been set.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.ContactElement

class P2pTransferViewModel(private val defaultTransferTitle: String) : BaseViewModel() {
  /**
   * This is lateinit, so reading it before assignment throws; check isDefaultAccountInitialized
   * first.
   */
  lateinit var defaultAccount: AccountData

  val isDefaultAccountInitialized: Boolean get() = ::defaultAccount.isInitialized

  val transfer = P2pTransfer(defaultTransferTitle = defaultTransferTitle)

  fun clearRecipient() {
    transfer.recipientName = ""
    transfer.recipientNumber = ""
    transfer.recipientNumberPrefix = "48"
  }

  fun reset() {
    clearRecipient()

    transfer.transferTitle = defaultTransferTitle

    // Without a default account, the previously chosen account stays selected.
    if (isDefaultAccountInitialized) {
      transfer.chosenAccount = defaultAccount
    }

    transfer.transferAmount = ""
  }

  fun selectAccount(account: AccountData) {
    transfer.chosenAccount = account
  }

  fun updateRecipientName(recipientName: String) {
    transfer.recipientName = recipientName
  }

  fun updateRecipientNumber(recipientNumber: String) {
    transfer.recipientNumber = recipientNumber
  }

  fun updateRecipientNumberPrefix(recipientNumberPrefix: String) {
    transfer.recipientNumberPrefix = recipientNumberPrefix
  }

  fun updateTransferAmount(transferAmount: String) {
    transfer.transferAmount = transferAmount
  }

  fun selectRecipient(recipient: ContactElement) {
    transfer.recipientName = recipient.name
    transfer.recipientNumber = recipient.number
    // An empty contact prefix keeps the current one. With the prefix at "48", a contact prefix of
    // "" leaves "48", while "44" replaces it.
    if (recipient.numberPrefix.isNotEmpty()) {
      transfer.recipientNumberPrefix = recipient.numberPrefix
    }
  }

  fun updateTransferTitle(transferTitle: String) {
    transfer.transferTitle = transferTitle
  }
}
