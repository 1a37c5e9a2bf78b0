package session

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import session2.CreatedSession

/**
 * The bank's session calls. create, authorize and unauthorize are the names the screens use.
 */
interface SessionRepository {

    fun unauthorizeSession(): Completable

    fun createSession(deviceId: String): Single<CreatedSession>

    fun authorizeSession(
        encodedPassword: String,
        sessionId: String,
        authorizationUsed: AuthorizationUsed
    ): Single<CreatedSession>

    fun closeSession(): Single<CreatedSession>

    fun create(deviceId: String): Single<CreatedSession> = createSession(deviceId)

    fun authorize(encodedPassword: String, sessionId: String, authorizationUsed: AuthorizationUsed): Single<CreatedSession> =
        authorizeSession(encodedPassword, sessionId, authorizationUsed)

    /** Closes the authorized session; the reply is the session left registered. */
    fun unauthorize(): Single<CreatedSession> = closeSession()
}
