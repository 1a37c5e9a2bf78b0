/*
 * Implements SessionRepository as a thin layer over SessionApi: each method builds a request
 * object, sends it through the endpoint and, for the three calls that return a Single, maps the
 * API response to a CreatedSession with its own mapper object, each of which delegates to
 * SessionMapper. Nothing is cached or stored here; the repository holds only the endpoint.
 */
package app.session2

import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import session.SessionRepository
import session2.CreatedSession

internal class SessionRepositoryImpl(private val endpoint: SessionApi) : SessionRepository {

    /**
     * Sends an EmptyRequest to the endpoint's closeSession and returns its Completable, so no
     * session data comes back from this call.
     */
    override fun unauthorizeSession(): Completable = endpoint.closeSession(EmptyRequest())

    override fun createSession(deviceId: String): Single<CreatedSession> {
        return endpoint.createSession(
            MoshiCreateSessionRequest(
                deviceId = deviceId
            )
        ).map(
            CreateSessionMapper
        )
    }

    override fun authorizeSession(
        encodedPassword: String,
        sessionId: String,
        authorizationUsed: AuthorizationUsed
    ): Single<CreatedSession> {
        // The encoded password is passed through unchanged as encodedPasswd; no encoding happens
        // in this class.
        return endpoint.authorizeSession(
            MoshiAuthorizeSessionRequest(
                encodedPasswd = encodedPassword,
                sessionId = sessionId,
                authorizationUsed = authorizationUsed
            )
        ).map(
            AuthorizeSessionMapper
        )
    }

    /**
     * Calls the endpoint's unauthorize with an EmptyRequest and maps the reply through
     * UnauthorizeSessionMapper into a CreatedSession.
     */
    override fun closeSession(): Single<CreatedSession> {
        return endpoint.unauthorize(EmptyRequest()).map(UnauthorizeSessionMapper)
    }

}
