/*
 * Result variant signalling that the change still needs SMS authorization for orderId.
 */
package app.blik.p2p

data class SmsAuthorizationRequired(val orderId: String, val p2pEnable: Boolean) : Provider
