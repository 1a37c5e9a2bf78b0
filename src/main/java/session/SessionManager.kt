/*
 * Keeps the session state held in a SessionStore and moves it between idle, device-registered,
 * registered and authorized states. Each method that changes the state does so under the write
 * lock, and current reads under the read lock. Most transitions are published on stateEvents as
 * the old authorized flag paired with the new SessionInfo. An expiry Runnable is posted with a
 * delay to a Handler. It is restarted when a timed state is set or refreshed, and cancelled on
 * activation, deactivation or expiry. Expiry resets the store to SessionStateIdle and clears the
 * request cache.
 */
package session

import android.os.Handler
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.session.data.SessionUpdate
import session2.AuthorizedSessionState
import session2.CreatedSession
import session2.DeviceRegisterSessionState
import session2.RegisteredSessionState
import session2.SessionInfo
import session2.SessionState
import session2.SessionState.SessionStateWithTimeout
import session2.SessionState.ValidSessionState
import session2.SessionStateChange
import session2.SessionStateIdle
import utils.HandlerFactory
import utils.toSeconds
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class SessionManager(
    private val dataSource: SessionStore,
    private val onSessionExpired: SessionCacheClearer
) {

    /**
     * Serialises transitions, so a reader of current never sees a half-applied change.
     */
    private val lock = ReentrantReadWriteLock()
    private val stateEvents = MutableLiveEvent<SessionStateChange>()

    val stateChanges: LifecycleEventHandler<SessionStateChange> = stateEvents

    val current: SessionInfo
        get() = lock.read {
            dataSource.currentState.currentStateOf()
        }

    val sessionIsActive: Boolean
        get() = current.let { sessionInfo ->
            sessionInfo.state is AuthorizedSessionState && sessionInfo.isValid
        }

    val profileImageFullPath: String?
        get() = dataSource.profileImage?.getFullPath()

    /**
     * Derives the new state from the stored one, restarts the timer with its timeout, stores it
     * and publishes the change. If authorizedStateFor throws, the write block exits before the
     * timer or the store is touched.
     */
    fun onSessionUpdate(session: CreatedSession, updateType: SessionUpdate) {
        lock.write {
            val oldState = dataSource.currentState
            val newState = oldState.stateForUpdate(session, updateType)
            startExpiryTimer(newState.timeoutMs)
            dataSource.updateState(newState)
            publishState(oldState)
        }
    }

    fun deactivateSession(sessionId: String) {
        lock.write {
            cancelExpiryTimer()
            val oldState = dataSource.currentState
            dataSource.updateState(DeviceRegisterSessionState(sessionId, false))
            publishState(oldState)
        }
    }

    fun activateSession(sessionId: String?) {
        lock.write {
            cancelExpiryTimer()
            val oldState = dataSource.currentState
            // A null sessionId keeps the id of the state being replaced.
            dataSource.updateState(DeviceRegisterSessionState(sessionId ?: oldState.id, true))
            publishState(oldState)
        }
    }

    /**
     * Only timed states are refreshed: a still-valid expiry is extended and the timer restarted
     * with the same timeout, otherwise the session expires. Other states are left unchanged.
     */
    fun refreshSession() {
        lock.write {
            val currentState = dataSource.currentState
            if (currentState is SessionStateWithTimeout) {
                if (dataSource.isExpiringValid) {
                    dataSource.updateExpiry()
                    startExpiryTimer(currentState.timeoutMs)
                } else {
                    expireSession()
                }
            }
        }
    }

    fun endSession() {
        lock.write { expireSession() }
    }

    fun expireIfInvalid() {
        lock.write {
            val currentState = dataSource.currentState
            if (currentState is SessionStateWithTimeout && !dataSource.isExpiringValid) {
                expireSession()
            }
        }
    }

    /**
     * Callers already hold the write lock. Unlike onExpiry, this path emits no state change.
     */
    private fun expireSession() {
        cancelExpiryTimer()
        dataSource.updateState(SessionStateIdle)
        onSessionExpired.clear()
    }

    // Runs when the expiry timer fires.
    private fun onExpiry() {
        timber.log.Timber.tag("SessionManager").v("Session expiry.")
        lock.write {
            val oldState = dataSource.currentState
            dataSource.updateState(SessionStateIdle)
            publishState(oldState)
        }
        onSessionExpired.clear()
    }

    private fun startExpiryTimer(timeoutMs: Long) {
        timber.log.Timber.tag("SessionManager").v("Setting expiry timer - timeout = $timeoutMs")
        // Removing first leaves at most one pending expiry, so a restart replaces the old deadline
        // instead of adding a second one.
        handler.removeCallbacks(expiryRunnable)
        handler.postDelayed(expiryRunnable, timeoutMs)
    }

    private fun SessionState.stateForUpdate(session: CreatedSession,
                                            updateType: SessionUpdate): SessionStateWithTimeout =
        when (updateType) {
            SessionUpdate.UNAUTHORIZED -> session.registeredStateFor()
            SessionUpdate.CREATED -> session.registeredStateFor()
            SessionUpdate.AUTHORIZED -> authorizedStateFor(session)
        }

    /**
     * A registered session takes its authorizedTimeoutMs, and an authorized one keeps its own
     * timeoutMs under the new id. Any other state throws.
     */
    private fun SessionState.authorizedStateFor(session: CreatedSession) =
        if (this is RegisteredSessionState) {
            AuthorizedSessionState(session.sessionId, authorizedTimeoutMs)
        } else if (this is AuthorizedSessionState) {
            AuthorizedSessionState(session.sessionId, timeoutMs)
        } else {
            throw IllegalStateException("""Cannot authorize a non-existing session. 
                    |To transition to AuthorizedSessionState current session state must be a RegisteredSessionState but was: $this""".trimMargin())
        }

    /**
     * Timeouts become milliseconds, e.g. a toSeconds() of 300 gives 300000 ms.
     */
    private fun CreatedSession.registeredStateFor() =
        RegisteredSessionState(sessionId,
                authorizeTimeout.toSeconds() * 1000L,
                1000L * sessionTimeout.toSeconds())

    private fun cancelExpiryTimer() {
        timber.log.Timber.tag("SessionManager").v("Cancelling expiry timer.")
        handler.removeCallbacks(expiryRunnable)
    }

    /**
     * Timed states take their validity from the store's expiry check, other states from their own
     * isValid.
     */
    private fun SessionState.currentStateOf() =
        SessionInfo(when (this) {
            is SessionStateWithTimeout -> dataSource.isExpiringValid
            is ValidSessionState -> isValid
        },
                this)

    /**
     * Must run after updateState, because the new side is read back from the store while the old
     * state gives only its authorized flag.
     */
    private fun publishState(old: SessionState) {
        stateEvents.emit(SessionStateChange(old.authorized, dataSource.currentState.currentStateOf()))
    }

    /**
     * Expiry callbacks run on this handler's thread, so onExpiry takes the write lock itself.
     */
    private val handler: Handler = HandlerFactory.create(THREAD_NAME)
    private val expiryRunnable = Runnable { onExpiry() }

    companion object {
        private const val THREAD_NAME = "SessionTimeout"
    }
}
