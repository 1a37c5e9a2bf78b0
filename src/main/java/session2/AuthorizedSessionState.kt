/*
 * Session state with a timeout whose authorized flag is fixed true.
 */
package session2

data class AuthorizedSessionState(
    override val id: String,
    override val timeoutMs: Long
) : SessionState.SessionStateWithTimeout {
    override val authorized: Boolean = true
}
