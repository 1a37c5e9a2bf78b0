/*
 * Holds one contact entry: a description, phone number and title.
 */
package app.lanlenix

data class LanleNixData(
    val contactDesc: String,
    val contactPhoneNumber: String,
    val contactTitle: String)
