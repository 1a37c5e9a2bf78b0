/*
 * Holds a BLIK code that counts as expired once the clock reaches expirationTimeMillis.
 */
package blik

data class BlikTicketData(val expirationTimeMillis: Long, val maxTimeMillis: Long, val code: String) {
    val expired: Boolean
        get() = System.currentTimeMillis() >= expirationTimeMillis
}
