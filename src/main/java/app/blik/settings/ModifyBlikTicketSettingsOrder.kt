/*
 * Holds an order id together with the two ticket setting flags it carries.
 */
package app.blik.settings

data class ModifyBlikTicketSettingsOrder(
    val orderId: String,
    val fastPayment: Boolean,
    val confirmationLessTransactions: Boolean
)
