/*
 * Holds the text shown on the P2P transfer summary screen as ready-to-display strings: recipient,
 * source account, amount, title and estimated charges.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

public data class SummaryViewData(
  val recipientName: String,
  val recipientNumber: String,
  val fromAccountName: String,
  val fromAccountNumber: String,
  val amount: String,
  val transactionTitle: String,
  val estimatedCharges: String,
) {
  /**
   * The printed label is "ViewData", not the class name.
   */
  override fun toString(): String =
      "ViewData(recipientName=$recipientName, recipientNumber=$recipientNumber, " +
          "fromAccountName=$fromAccountName, fromAccountNumber=$fromAccountNumber, amount=$amount, " +
          "transactionTitle=$transactionTitle, estimatedCharges=$estimatedCharges)"
}
