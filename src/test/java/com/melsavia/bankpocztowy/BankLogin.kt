package com.melsavia.bankpocztowy

import app.session2.SessionApi
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.squareup.moshi.Moshi
import java.io.File
import java.net.CookieManager
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Tests' login at the bank stand-in (bank.baseUrl set): a client whose cookie carries the authorized session. */
object BankLogin {

    /**
     * The Moshi converter takes a caller's `Moshi`, so adapters such as the one for `BigDecimal`
     * can be added.
     */
    fun retrofit(url: String, client: OkHttpClient, moshi: Moshi = Moshi.Builder().build()): Retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl(url)
        .client(client)
        .build()

    fun loggedIn(pin: String = "1234", webServiceUrl: String = BaseUrlProvider().baseUrlWebService): OkHttpClient {
        // A `CookieManager`-backed jar keeps the cookie the session calls set, so later calls
        // through this client carry it.
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build()
        val session = retrofit(webServiceUrl, client).create(SessionApi::class.java)
        // `blockingGet` waits for the session to be created; its id feeds the authorization.
        val sessionId = session.createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet().data.sessionId
        // The id and PIN are concatenated before encryption: session "S1" with PIN "1234" encrypts
        // "S11234".
        session.authorizeSession(MoshiAuthorizeSessionRequest(encrypt(sessionId + pin), sessionId, AuthorizationUsed.PIN)).blockingGet()
        return client
    }

    // The PIN as the app sends it: RSA with the key of its certificate (res/raw/smbm.der), in hex.
    private fun encrypt(text: String): String {
        // The path is relative to the working directory, so the test must run from the module's
        // directory.
        val key = File("src/main/res/raw/smbm.der").inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it).publicKey }
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        // "%02x" turns each signed byte into two hex digits: -1 gives "ff" and 10 gives "0a".
        return cipher.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
