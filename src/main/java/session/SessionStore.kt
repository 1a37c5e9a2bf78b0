package session

import app.gallery.GalleryImage
import session2.SessionState

/**
 * Holds the current session state and its expiry time.
 */
interface SessionStore {

    var profileImage: GalleryImage?

    val currentState: SessionState

    val isExpiringValid: Boolean

    fun updateState(state: SessionState)

    fun updateExpiry()
}
