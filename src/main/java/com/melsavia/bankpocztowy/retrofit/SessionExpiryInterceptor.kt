/*
 * Watches every response for HTTP 401. On one, it ends the session and posts SessionExpiredEvent
 * with false, then still returns the response unchanged.
 */
package com.melsavia.bankpocztowy.retrofit

import com.melsavia.bankpocztowy.event.SessionExpiredEvent
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionManager

internal class SessionExpiryInterceptor(
    private val sessionManager: SessionManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when (response.code) {
            401 -> {
                sessionManager.endSession()
                SessionExpiredEvent.post(false)
            }
        }
        return response
    }
}
