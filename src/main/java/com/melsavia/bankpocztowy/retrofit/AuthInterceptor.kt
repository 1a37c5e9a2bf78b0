/*
 * Decides, for each request, whether to attach credentials from AutopayTokenStorage before passing
 * the request down the OkHttp chain. A request carrying X-No-Auth is sent without credentials,
 * with that marker removed. If the store is unauthenticated, the request passes through untouched.
 * Otherwise an Authorization header is added and any body is run through store.attachToken.
 */
package com.melsavia.bankpocztowy.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal class AuthInterceptor(private val store: AutopayTokenStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request =
                when {
                    // The marker check comes first, so it applies even when the store holds a
                    // token.
                    chain.request().header("X-No-Auth") != null -> chain.request().newBuilder()
                            .removeHeader("X-No-Auth")
                            .build()
                    store.unauthenticated                       -> chain.request()
                    else                                        -> {
                        Timber.i("AUTHENTICATED")
                        chain.request().newBuilder()
                                .addHeader("Authorization", store.bearerHeader())
                                .method(chain.request().method, chain
                                        .request()
                                        .body
                                        ?.let(store::attachToken))
                                .build()
                                .also {
                                    Timber.i(it.headers.names().toString())
                                }
                    }
                }
        return chain.proceed(request)
    }
}
