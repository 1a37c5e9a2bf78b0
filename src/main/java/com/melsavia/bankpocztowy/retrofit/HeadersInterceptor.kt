/*
 * OkHttp interceptor that stamps every outgoing request with fresh tracing headers and a fixed
 * User-Agent before passing it down the chain.
 */
package com.melsavia.bankpocztowy.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import tracking.CorrelationId
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class HeadersInterceptor : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().newBuilder().let { builder ->
            val uuid = UUID.randomUUID().toString()
            // header() replaces any existing value, so a Request-Id set by the caller is
            // overwritten.
            builder.header("Request-Id", uuid)
            // A new formatter per request avoids sharing SimpleDateFormat across threads; the
            // literal 'Z' is correct only because the zone is set to UTC.
            val dataString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            builder.header("Request-Date", dataString)
            val correlationId: String = CorrelationId.generate()
            builder.header("Operation-Id", correlationId)
            builder.header("User-Agent", "EVBM/3.26.0")
            builder.build()
        }.let { rq -> chain.proceed(rq) }

}
