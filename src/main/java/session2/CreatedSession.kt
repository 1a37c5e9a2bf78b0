/*
 * Holds a created session's data; only sessionId is required, and every other field may be null.
 */
package session2

data class CreatedSession(
    val name: String?,
    val url: String?,
    val mask: List<Int>?,
    val sessionId: String,
    val sessionTimeout: Int?,
    val maxTimeToRenewSession: Int?,
    val isFirstLogIn: Boolean?,
    val isMaskedLogin: Boolean?,
    val isP24: Boolean?,
    val authorizeTimeout: Int?,
)
