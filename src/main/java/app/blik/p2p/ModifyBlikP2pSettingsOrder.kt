/*
 * Order sent to change P2P settings; on the SMS path orderId carries the SMS code.
 */
package app.blik.p2p

data class ModifyBlikP2pSettingsOrder(val orderId: String, val p2pActive: Boolean)
