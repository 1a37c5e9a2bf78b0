/*
 * Builds the Koin definitions for the app's HTTP stack: one shared Moshi instance, several OkHttp
 * clients that differ in timeouts, cookies and interceptors, and Retrofit instances bound to those
 * clients by qualifier. Unqualified definitions serve the main web service, image loading and the
 * card microservice, while each named endpoint pairs its own client with its own Retrofit. Every
 * client passes through the same TLS, trust and pinning extensions, so production builds restrict
 * connection specs and require a pinning configuration. The Autopay module resolves definitions
 * from the API module, so both must be loaded together.
 */
package com.melsavia.bankpocztowy.retrofit

import coil.ImageLoader
import com.melsavia.bankpocztowy.data.product.network.ProductAttributeAdapterFactory
import com.melsavia.bankpocztowy.data.savings.common.MoshiLoadFactory
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.utils.BuildFlags
import com.melsavia.bankpocztowy.utils.CompositeTrustManager
import com.squareup.moshi.Moshi
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import errors.ErrorMapper
import java.net.CookieHandler
import java.net.CookieManager
import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.ConnectionSpec
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import app.order2.buildOrderTypeFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.SessionManager
import timber.log.Timber

/**
 * One generator shared by every randomAlphanumeric call.
 */
private val secureRandom = SecureRandom()

/**
 * Reads the system property on every access and falls back to the built-in default when it is
 * unset.
 */
private val autopayURL: String
    get() = System.getProperty("bank.autopayUrl", "https://autopay.bank.example/ApiAutoPayMobile/v1.1/")

/**
 * Production allows only the modern connection spec, while other builds also accept the compatible
 * spec, which permits older TLS versions and cipher suites.
 */
private fun OkHttpClient.Builder.applyTlsVersions(): OkHttpClient.Builder =
    if (BuildFlags.isProdEnvironment()) {
        this.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
    } else {
        this.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
    }

// Leaves the builder unchanged.
private fun OkHttpClient.Builder.applyOptionalSettings(): OkHttpClient.Builder = this

/**
 * Retrofit asks call adapter factories in the order they were added, so RxCallAdapterFactory gets
 * the first chance at each return type and the standard RxJava 3 factory handles any type it
 * declines.
 */
private fun createRetrofit(
    baseUrl: String,
    client: OkHttpClient,
    moshi: Moshi
): Retrofit =
    Retrofit.Builder()
        .addCallAdapterFactory(RxCallAdapterFactory.create(moshi))
        .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()

fun createRetrofitApiModule(pinningConfig: PinningConfig?) =
    module {
        single {
            // Moshi consults adapters in the order they were added, so the custom date adapters
            // come before the RFC 3339 fallback, which addLast keeps behind every other entry,
            // including those added after it.
            Moshi.Builder()
                .add(LocalDateAdapter())
                .add(ThreeTenBpLocalDateAdapter())
                .add(LastLoginDateDeserializer())
                .add(BigDecimalAdapter())
                .add(buildOrderTypeFactory())
                .add(MoshiLoadFactory.polymorphicFactory())
                .add(ProductAttributeAdapterFactory.createAttributeFactory())
                .add(Module::class.java, ModuleAdapterFactory.createModuleAdapter())
                .add(DateAdapter())
                .add(DateTimeAdapter())
                .addLast(Date::class.java, com.squareup.moshi.adapters.Rfc3339DateJsonAdapter().nullSafe())
                .add(ThreeTenBpLocalDateTimeAdapter())
                .add(ProductGroupTypeAdapter())
                .build()
        }

        // Declared as a factory, so each injection gets a new converter.
        factory<ErrorMapper> {
            ApiErrorConverter(get())
        }

        /**
         * Registers the cookie manager as the JVM-wide default cookie handler
         * and shares it with the clients below
         */
        val cookieManager = CookieManager()
        CookieHandler.setDefault(cookieManager)

        // Default client, used by the main Retrofit, the card microservice Retrofit, Picasso and
        // Coil. Failed connections are not retried automatically, so the error reaches the caller
        // directly. The session expiry check is a network interceptor, so it runs after the header
        // interceptor on each request that reaches the network.
        single {
            OkHttpClient.Builder()
                .applyTlsVersions()
                .addInterceptor(HeadersInterceptor2(get()))
                .cookieJar(JavaNetCookieJar(cookieManager))
                .writeTimeout(1, MINUTES)
                .readTimeout(1, MINUTES)
                .retryOnConnectionFailure(false)
                .applyNonProdTrust()
                .applyCertificatePinning(pinningConfig)
                .applyOptionalSettings()
                .applyInterceptor(get())
                .build()
        }

        // Has no cookie jar and no session interceptors, and keeps OkHttp's default 10 second
        // timeouts.
        single(named(Endpoints.AutopayUnauth)) {
            OkHttpClient.Builder()
                .applyTlsVersions()
                .addInterceptor(HeadersInterceptor())
                .applyNonProdTrust()
                .applyCertificatePinning(pinningConfig)
                .applyOptionalSettings()
                .build()
        }

        // Uses five second timeouts instead of the one minute set on the other session clients, so
        // message calls fail fast.
        single(named(Endpoints.Messages)) {
            OkHttpClient.Builder()
                .applyTlsVersions()
                .cookieJar(JavaNetCookieJar(cookieManager))
                .addInterceptor(SessionHeaderInterceptor(get()))
                .readTimeout(5, SECONDS)
                .writeTimeout(5, SECONDS)
                .applyNonProdTrust()
                .applyCertificatePinning(pinningConfig)
                .applyOptionalSettings()
                .applyInterceptor(get())
                .build()
        }

        single(named(Endpoints.Microservices)) {
            OkHttpClient.Builder()
                .applyTlsVersions()
                .addInterceptor(SessionHeaderInterceptor(get()))
                .writeTimeout(1, MINUTES)
                .readTimeout(1, MINUTES)
                .cookieJar(JavaNetCookieJar(cookieManager))
                .applyNonProdTrust()
                .applyCertificatePinning(pinningConfig)
                .applyOptionalSettings()
                .applyInterceptor(get())
                .build()
        }

        // Images are fetched through the default client, so they share its cookies, headers and
        // session expiry handling.
        single {
            Picasso.Builder(get())
                .downloader(
                    OkHttp3Downloader(
                        get<OkHttpClient>(),
                    )
                )
                .indicatorsEnabled(false)
                .build()
        }

        // The default client is supplied lazily, and passing null to memoryCache disables Coil's
        // in-memory cache.
        single {
            ImageLoader.Builder(androidContext())
                .okHttpClient { get<OkHttpClient>() }
                .memoryCache(null)
                .build()
        }

        // Resolves the default client and Moshi by type.
        single { createRetrofit(get<BaseUrlProvider>().baseUrlWebService, get(), get()) }

        single(named(Endpoints.AutopayUnauth)) {
            createRetrofit(autopayURL, get(named(Endpoints.AutopayUnauth)), get())
        }

        // Uses the unqualified default client rather than a named one, so card calls get its
        // cookies, one minute timeouts and session expiry check.
        single(named(Endpoints.CardMicroservice)) { createRetrofit(get<BaseUrlProvider>().baseUrlMicroservices, get(), get()) }
        // Messages and Microservices share one base URL and differ only in the clients they use.
        single(named(Endpoints.Messages)) {
            val baseUrlProvider = get<BaseUrlProvider>()
            createRetrofit(baseUrlProvider.baseUrl, get(named(Endpoints.Messages)), get())
        }
        single(named(Endpoints.Microservices)) {
            val baseUrlProvider = get<BaseUrlProvider>()
            createRetrofit(baseUrlProvider.baseUrl, get(named(Endpoints.Microservices)), get())
        }
    }

fun createRetrofitAutopayModule(pinningConfig: PinningConfig?) =
    module {

        // Built from the main Retrofit and the unauthenticated Autopay Retrofit, both of which are
        // defined in the API module.
        single {
            val web = get<Retrofit>()
            val autopay = get<Retrofit>(named(Endpoints.AutopayUnauth))
            return@single AutopayTokenStorage(web, autopay)
        }

        // OkHttp calls the authenticator when a response comes back 401. AuthInterceptor is added
        // first, so it runs before HeadersInterceptor on every call.
        single(named(Endpoints.Autopay)) {
            OkHttpClient.Builder()
                .applyTlsVersions()
                .writeTimeout(1, MINUTES)
                .readTimeout(1, MINUTES)
                .authenticator(TokenAuthenticator(get()))
                .addInterceptor(AuthInterceptor(get()))
                .addInterceptor(HeadersInterceptor())
                .applyNonProdTrust()
                .applyCertificatePinning(pinningConfig)
                .applyOptionalSettings()
                .build()
        }

        single(named(Endpoints.Autopay)) {
            createRetrofit(autopayURL, get(named(Endpoints.Autopay)), get())
        }
    }

// Outside production the platform's default certificate and host name checks apply.
private fun OkHttpClient.Builder.applyNonProdTrust(): OkHttpClient.Builder = this

/**
 * A network interceptor runs for each request that reaches the network, including redirects, but
 * not for responses served from cache.
 */
private fun OkHttpClient.Builder.applyInterceptor(sessionManager: SessionManager): OkHttpClient.Builder =
    addNetworkInterceptor(SessionExpiryInterceptor(sessionManager))

/**
 * Draws eight characters from the 36 digits and lowercase letters, which gives 36^8, about 2.8
 * trillion, possible values.
 */
fun randomAlphanumeric() = StringBuilder(8).apply {
    val indices = 0 until 8
    indices.forEach { _ ->
        append("0123456789abcdefghijklmnopqrstuvwxyz"[secureRandom.nextInt(36)])
    }
}.toString()

private fun OkHttpClient.Builder.applyCertificatePinning(
    pinningConfig: PinningConfig?
): OkHttpClient.Builder {
    // Outside production the builder is returned unchanged. In production a missing configuration
    // throws when the first client is resolved, so no client is built without pinning.
    if (BuildFlags.isProdEnvironment()) {
        if (pinningConfig == null) {
            throw IllegalStateException("Key pin store not available on production!")
        }
        CompositeTrustManager.createCompositeTrustManager(pinningConfig.certificate, pinningConfig.fallback).let { trustManager ->
            val sslContext = SSLContext.getInstance("TLS")
            // No key managers are supplied, so no client certificate is presented, and the null
            // random source lets the platform choose one.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            // Passing the trust manager along with the socket factory lets OkHttp use it both for
            // the handshake and for cleaning certificate chains.
            sslSocketFactory(sslContext.socketFactory, trustManager)

            Timber.d("CONFIGURED PINNING!!!")
        }
    }
    return this
}
