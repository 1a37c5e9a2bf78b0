package com.melsavia.bankpocztowy

import app.session2.SessionApi
import bankstub.BankServer
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.data.product.network.ProductAttributeAdapterFactory
import com.melsavia.bankpocztowy.retrofit.BigDecimalAdapter
import com.melsavia.bankpocztowy.retrofit.DateTimeAdapter
import com.melsavia.bankpocztowy.retrofit.LastLoginDateDeserializer
import com.melsavia.bankpocztowy.retrofit.LocalDateAdapter
import com.melsavia.bankpocztowy.retrofit.ProductGroupTypeAdapter
import com.melsavia.bankpocztowy.retrofit.ThreeTenBpLocalDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.io.File
import java.net.CookieManager
import java.security.cert.CertificateFactory
import java.util.Date
import javax.crypto.Cipher
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Test helper: a Retrofit on the bank stand-in whose session is created and authorized with the
 * stand-in's PIN, encrypted as the login screen sends it (hex of RSA(sessionId + PIN)) with R.raw.smbm.
 */
fun BankServer.loggedIn(baseUrl: String = webServiceUrl()): Retrofit {
    // The app's Moshi (retrofit/HttpModules), as far as its adapters are in the build.
    val moshi = Moshi.Builder().add(LocalDateAdapter()).add(ThreeTenBpLocalDateAdapter()).add(LastLoginDateDeserializer())
        .add(BigDecimalAdapter()).add(ProductAttributeAdapterFactory.createAttributeFactory()).add(DateTimeAdapter())
        .addLast(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).add(ProductGroupTypeAdapter()).build()
    val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build()
    fun retrofit(url: String) = Retrofit.Builder().baseUrl(url).client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    val sessions = retrofit(webServiceUrl()).create(SessionApi::class.java)
    val sessionId = sessions.createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet().data.sessionId
    val key = File("src/main/res/raw/smbm.der").inputStream()
        .use { CertificateFactory.getInstance("X.509").generateCertificate(it).publicKey }
    val pin = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        .doFinal((sessionId + bank().snapshot().path("pin").asText()).toByteArray())
        .joinToString("") { "%02x".format(it) }
    sessions.authorizeSession(MoshiAuthorizeSessionRequest(pin, sessionId, AuthorizationUsed.PIN)).blockingGet()
    return retrofit(baseUrl)
}
