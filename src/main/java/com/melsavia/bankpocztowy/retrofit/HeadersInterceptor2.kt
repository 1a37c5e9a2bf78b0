/*
 * Adds client headers to every outgoing request: the app version, the OS version, a fresh random
 * correlation id and the locale tag. It also adds a Content-Type when one is missing, and a
 * session id for paths that need one. The session id is read from SessionManager each time a
 * request is sent, so requests always carry the current session's id.
 */
package com.melsavia.bankpocztowy.retrofit

import android.os.Build
import locale.AppLocale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionManager
import timber.log.Timber

internal class HeadersInterceptor2(
    private val session: SessionManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder()
            .addHeader("X-BIM-Application-Version", "3.26.0")
            .addHeader("X-BIM-OS-Version", osHeader)
            .addHeader("X-BIM-CorrelationId", randomAlphanumeric())
            .addHeader("X-BIM-Locale", AppLocale.apiTag)
            .apply {
                // A Content-Type is added only when the request lacks one and has a body. A body
                // whose media type is missing or blank gets application/json.
                if (request.headers["Content-Type"] == null) {
                    request.body?.let { body ->
                        val contentType = body.contentType()?.toString().takeUnless(String?::isNullOrBlank)
                            ?: "application/json"
                        addHeader("Content-Type", contentType)
                    }
                }

                if (requiresSession(request.url)) {
                    val id = session.current.id
                    // An empty id means there is no session. The request is still sent, just
                    // without X-BIM-SessionId.
                    if (id.isNotEmpty()) {
                        addHeader("X-BIM-SessionId", id)
                    } else {
                        Timber.w("SessionId required for the request, but unknown: %s. Request should be cancelled when session gets expired", request.url.toString())
                    }
                }
            }.build())
    }

    companion object {
        private val osHeader = "ANDROID::${Build.VERSION.RELEASE}"

        // A request needs a session id unless its URL contains one of the session-free paths
        private fun requiresSession(url: HttpUrl): Boolean {
            // The match is a substring test on the whole URL. For example, any URL containing
            // "smbm-services/api/dict/" skips the session header.
            return !sessionFreePaths.any {
                url.toString().contains(it)
            }
        }
        private val sessionFreePaths: List<String> = listOf(
                "auth/createSession",
                "auth/requestForRegistration",
                "auth/authorizeFirstSession",
                "auth/authorizeSession",
                "dict/standardRefs",
                "smbm-services/api/dict/"
        )
    }

}
