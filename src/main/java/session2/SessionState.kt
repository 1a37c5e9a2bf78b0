package session2

/**
 * A session's state: either it runs out after timeoutMs, or it carries its own validity.
 */
sealed interface SessionState {

    val id: String

    val authorized: Boolean

    interface SessionStateWithTimeout : SessionState {
        val timeoutMs: Long
    }

    interface ValidSessionState : SessionState {
        val isValid: Boolean
    }
}

/**
 * No session: no id, not authorized, not valid.
 */
object SessionStateIdle : SessionState.ValidSessionState {
    override val id: String = ""
    override val authorized: Boolean = false
    override val isValid: Boolean = false

    override fun toString(): String = "SessionStateIdle"
}
