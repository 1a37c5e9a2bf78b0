/*
 * Tests SessionManager over an in-memory Store and a request cache that starts full. CREATED and
 * AUTHORIZED updates move the manager's state in order. refreshSession ends a session the store
 * marks as expired and clears the cached requests. The expiry timer logs out an authorized user
 * and reports it through stateChanges.
 */
package session

import android.os.Looper
import androidx.lifecycle.Lifecycle
import java.time.Duration
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.cache.CacheCleaner
import app.gallery.GalleryImage
import app.requestor.CustomerRequestsCache
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import com.melsavia.bankpocztowy.domain.session.data.SessionUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session2.AuthorizedSessionState
import session2.CreatedSession
import session2.SessionState
import session2.SessionStateChange
import session2.SessionStateIdle

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    /** The store as the session's owner keeps it: a state and whether its time is still running. */
    private class Store : SessionStore {
        override var profileImage: GalleryImage? = null
        override var currentState: SessionState = SessionStateIdle
        override var isExpiringValid = true
        override fun updateState(state: SessionState) { currentState = state }
        /**
         * This does nothing here, so the tests switch expiry only through isExpiringValid.
         */
        override fun updateExpiry() {}
    }

    private val store = Store()
    /**
     * The cache starts with data, so a null getData later proves the clearer emptied it.
     */
    private val requests = CustomerRequestsCache().apply { store(CustomerRequestsData()) }
    private val manager = SessionManager(store, SessionCacheClearer(CacheCleaner(requests)))

    /**
     * Builds a session with id "S-1". sessionTimeout is the fifth argument and authorizeTimeout
     * the last, in seconds.
     */
    private fun created(authorizeTimeout: Int = 60, sessionTimeout: Int = 300) =
        CreatedSession(null, null, null, "S-1", sessionTimeout, null, null, null, null, authorizeTimeout)

    @Test
    fun `a created session is authorized by the PIN with the session's own timeout`() {
        manager.onSessionUpdate(created(), SessionUpdate.CREATED)
        assertFalse(manager.current.authorized)
        assertEquals("S-1", manager.current.id)

        manager.onSessionUpdate(created(), SessionUpdate.AUTHORIZED)
        val state = manager.current.state as AuthorizedSessionState
        // The authorized state takes the 300-second session timeout, 300 × 1000 = 300000 ms, not
        // the 60-second authorize timeout.
        assertEquals(300_000L, state.timeoutMs)
        assertTrue(manager.sessionIsActive)
    }

    @Test(expected = IllegalStateException::class)
    fun `a session that was never created cannot be authorized`() {
        // AUTHORIZED with no prior CREATED throws, because there is no session to authorize.
        manager.onSessionUpdate(created(), SessionUpdate.AUTHORIZED)
    }

    @Test
    fun `an expired session is ended on refresh and the cached requests are dropped`() {
        manager.onSessionUpdate(created(), SessionUpdate.CREATED)
        // Makes the next refresh find the session expired.
        store.isExpiringValid = false

        manager.refreshSession()

        assertFalse(manager.current.hasId)
        assertNull(requests.getData())
    }

    @Test
    fun `the expiry timer logs an authorized user out and tells the screens`() {
        val owner = object : LifecycleOwner {
            // The owner is RESUMED, which makes it active, because LiveData delivers values only
            // to observers whose owner is at least STARTED.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val changes = mutableListOf<SessionStateChange>()
        manager.stateChanges.observe(owner) { changes += it }

        // A 1-second session timeout lets the advanced clock pass it.
        manager.onSessionUpdate(created(sessionTimeout = 1), SessionUpdate.CREATED)
        manager.onSessionUpdate(created(sessionTimeout = 1), SessionUpdate.AUTHORIZED)
        // The timer runs on its own thread by the emulated clock: move the clock past the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Gives the timer thread real time to run before the values it posted are delivered.
        Thread.sleep(500)
        // Delivers the state changes the timer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // The last change reports a logout: the authorized flag changed, and the session is
        // neither authorized nor has an id.
        val last = changes.last()
        assertTrue(last.authorizedChanged)
        assertFalse(last.current.authorized)
        assertFalse(last.current.hasId)
    }
}
