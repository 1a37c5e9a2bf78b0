/*
 * Holds a checked phone number with its base form, prefix and availability flag.
 */
package contacts

data class PhoneResultData(
    val baseNumber: String,
    val number: String,
    val prefix: String,
    val available: Boolean
)
