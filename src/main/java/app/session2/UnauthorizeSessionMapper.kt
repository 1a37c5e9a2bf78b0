/*
 * Converts an unauthorize API response into a CreatedSession by passing its component1() value to
 * SessionMapper.toSession; SessionRepositoryImpl.closeSession uses it.
 */
package app.session2

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.session.MoshiCreatedSessionResponse
import functions2.ThrowingFunction
import session2.CreatedSession

internal object UnauthorizeSessionMapper : ThrowingFunction<ApiResponse<MoshiCreatedSessionResponse>, CreatedSession> {
    override fun apply(response: ApiResponse<MoshiCreatedSessionResponse>) = SessionMapper.toSession(response.component1())
}
