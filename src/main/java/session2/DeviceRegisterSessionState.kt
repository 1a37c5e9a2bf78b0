/*
 * Session state that is always valid, with id and authorized flag set by the caller.
 */
package session2

data class DeviceRegisterSessionState(
    override val id: String,
    override val authorized: Boolean,
) : SessionState.ValidSessionState {
    override val isValid: Boolean = true
}
