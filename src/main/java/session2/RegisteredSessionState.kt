/*
 * Unauthorized session state with a timeout that also carries a separate authorizedTimeoutMs
 * value.
 */
package session2

data class RegisteredSessionState(
    override val id: String,
    override val timeoutMs: Long,
    val authorizedTimeoutMs: Long
) : SessionState.SessionStateWithTimeout {
    override val authorized: Boolean = false
}
