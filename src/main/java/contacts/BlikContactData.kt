/*
 * Holds a contact's name, number, number prefix and BLIK availability flag.
 */
package contacts

data class BlikContactData(
    val name: String,
    val number: String,
    val numberPrefix: String,
    val hasBlik: Boolean
)
