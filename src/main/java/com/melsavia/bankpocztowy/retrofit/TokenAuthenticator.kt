/*
 * Answers OkHttp authentication challenges by refreshing the token in AutopayTokenStorage and
 * retrying the original request with the fresh token in its header and body. If any step throws,
 * the error is logged and null is returned, so OkHttp stops retrying.
 */
package com.melsavia.bankpocztowy.retrofit

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class TokenAuthenticator(
        private val store: AutopayTokenStorage
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return runCatching {
                    val freshToken = store.refresh()
                    // header() replaces the Authorization value from the failed request instead of
                    // adding a second one.
                    response.request.newBuilder()
                            .header("Authorization", store.bearerHeader(freshToken))
                            .method(response.request.method, response.request.body?.let { store.attachToken(it, freshToken) })
                            .build()
                }
                .getOrElse {
                    Timber.e(it, "Token authentication")
                    null
                }
    }
}
