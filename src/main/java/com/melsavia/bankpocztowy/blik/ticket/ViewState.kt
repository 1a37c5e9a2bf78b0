/*
 * Holds the ticket screen's visibility flags, ticket text and bound state; by default only the
 * loader is visible.
 */
package com.melsavia.bankpocztowy.blik.ticket

data class ViewState(
  val loaderVisible: Boolean = true,
  val contentVisible: Boolean = false,
  val errorVisible: Boolean = false,
  val ticket: String = "",
  val bindableState: TicketState
) {
  fun getFormattedTicket(): String {
    return if (ticket.isNotEmpty()) {
      // Inserts a space after the third character, so "123456" becomes "123 456".
      StringBuilder(ticket).insert(3, " ").toString()
    } else {
      ticket
    }
  }
}
