/*
 * Holds the P2P state together with the linked account and phone numbers.
 */
package app.blik.p2p

data class BlikP2pSettingsData(val active: Boolean, val accountNumber: String, val phoneNumber: String)
