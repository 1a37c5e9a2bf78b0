package com.melsavia.bankpocztowy.retrofit

import locale.AppLocale
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionManager
import tracking.CorrelationId
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Adds tracing, client and locale headers, plus the session id when one is active.
 */
class SessionHeaderInterceptor(
    private val session: SessionManager
) : Interceptor {

    companion object {}

    /**
     * Shared across calls; 'Z' is a quoted literal and the time is formatted in UTC.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Every request gets a fresh correlation id, request id and timestamp.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().newBuilder().run {
            header("Correlation-Id", CorrelationId.generate())
            header("Request-Id", UUID.randomUUID().toString())
            header("Request-Date", synchronized(dateFormatter) { dateFormatter.format(Date()) })
            header("User-Agent", "ANDROID::3.26.0")
            header("X-Locale", AppLocale.apiTag)

            // Requests without an active session go out without the session header.
            session.current
                .id
                .takeIf { id -> id.isNotEmpty() }
                ?.let { id -> addHeader("BP-User-Session-Id", id) }
            build()
        }.let { rq -> chain.proceed(rq) }

}
