/*
 * Records whether a session was authorized before, so a change in authorization can be detected.
 */
package session2

data class SessionStateChange(
    val wasAuthorized: Boolean,
    val current: SessionInfo
) {
    val authorizedChanged: Boolean
        get() = wasAuthorized != current.authorized
}
