/*
 * Pairs a validity flag with a state, copying the state's id and authorized flag at construction.
 */
package session2

data class SessionInfo(
    val isValid: Boolean,
    val state: SessionState
) {
    val hasId: Boolean
        get() = id.isNotEmpty()
    val id: String = state.id
    val authorized: Boolean = state.authorized
}
