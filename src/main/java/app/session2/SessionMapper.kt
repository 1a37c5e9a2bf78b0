/*
 * Copies each field of a MoshiCreatedSessionResponse one to one into a CreatedSession, with no
 * conversion or defaults; the authorize, create and unauthorize mappers all delegate here, so a
 * field change is made in one place.
 */
package app.session2

import com.melsavia.bankpocztowy.data.session.MoshiCreatedSessionResponse
import session2.CreatedSession

internal object SessionMapper {
    fun toSession(response: MoshiCreatedSessionResponse) = CreatedSession(
        name = response.name,
        url = response.url,
        mask = response.mask,
        sessionId = response.sessionId,
        sessionTimeout = response.sessionTimeout,
        maxTimeToRenewSession = response.maxTimeToRenewSession,
        isFirstLogIn = response.isFirstLogIn,
        isMaskedLogin = response.isMaskedLogin,
        isP24 = response.isP24,
        authorizeTimeout = response.authorizeTimeout
    )
}
