/*
 * Keeps the in-memory session state and its expiry deadline: updateState assigns the state,
 * logging the transition, then recomputes the deadline, and isExpiringValid compares that deadline
 * with the clock.
 */
package app.session2

import app.gallery.GalleryImage
import session.SessionStore
import session2.SessionState
import session2.SessionStateIdle
import timber.log.Timber

internal class SessionStoreImpl : SessionStore {
    private var expiryTimeMs: Long = 0L

    override var profileImage: GalleryImage? = null

    override var currentState: SessionState = SessionStateIdle
        private set(value) {
            Timber.tag("SessionDataSource").d("Session state transition: $field -> $value")
            field = value
        }

    override fun updateState(state: SessionState) {
        currentState = state
        // Must run after the assignment, because updateExpiry reads currentState.
        updateExpiry()
    }

    // Only states with a timeout get an expiry time; any other state clears it
    override fun updateExpiry() {
        expiryTimeMs = when (val state = currentState) {
            is SessionState.SessionStateWithTimeout -> {
                System.currentTimeMillis() + state.timeoutMs
            }
            else -> 0L
        }
    }

    /**
     * Example: a 30000 ms timeout set at clock 1000 gives deadline 31000, valid until then; a
     * cleared deadline of 0 reads as expired.
     */
    override val isExpiringValid: Boolean
        get() = expiryTimeMs > System.currentTimeMillis()

    companion object
}
