package com.melsavia.bankpocztowy.retrofit

import app.session2.SessionApi
import bankstub.BankServer
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreatedSessionResponse
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.melsavia.bankpocztowy.data.holds.MoshiHoldData
import com.melsavia.bankpocztowy.domain.holds.HoldType
import com.melsavia.bankpocztowy.domain.amount.Amount
import java.math.BigDecimal
import java.util.Date
import java.net.CookieManager
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The web-service client as the app builds it, against the bank stand-in on loopback. */
class BankApiTest {

    private lateinit var server: BankServer
    private val moshi = Moshi.Builder()
        .add(LocalDateAdapter())
        .add(BigDecimalAdapter())
        .add(DateTimeAdapter())
        .addLast(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()

    @Before
    fun start() {
        server = BankServer.start(0)
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bank.baseUrl")
    }

    private fun sessionApi(): SessionApi = Retrofit.Builder()
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .baseUrl(BaseUrlProvider().baseUrlWebService)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build())
        .build()
        .create(SessionApi::class.java)

    // The app's error mapping (RxCallAdapterFactory -> ApiErrorConverter -> ApiError) waits in pending/
    // for ErrorCode; the HTTP error and its ApiError body are checked here.
    private fun apiError(call: () -> Unit): HttpException {
        try {
            call()
        } catch (e: HttpException) {
            return e
        }
        fail("no HTTP error")
        throw AssertionError()
    }

    @Test
    fun wrongPinIsRefused() {
        val api = sessionApi()
        val sessionId = api.createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet().data.sessionId
        val e = apiError {
            api.authorizeSession(MoshiAuthorizeSessionRequest("00", sessionId, AuthorizationUsed.PIN)).blockingGet()
        }
        assertEquals(400, e.code())
        assertTrue(e.response()!!.errorBody()!!.string().contains("\"PIN_INCORRECT\""))
    }

    @Test
    fun missingRequiredFieldIsNamed() {
        val adapter = moshi.adapter(MoshiCreatedSessionResponse::class.java)
        try {
            adapter.fromJson("""{"name":"x"}""")
            fail("parsed")
        } catch (e: JsonDataException) {
            assertTrue(e.message!!, e.message!!.contains("sessionId"))
        }
        try {
            adapter.fromJson("""{"sessionId":null}""")
            fail("parsed")
        } catch (e: JsonDataException) {
            assertTrue(e.message!!, e.message!!.contains("sessionId"))
        }
    }

    @Test
    fun holdIsMappedWithSignedAmountAndDate() {
        val json = """{"authDate":"2026-12-15T10:30:00.000Z","type":"CARD","side":"DEBIT",
            "authAmount":{"amount":49.99,"currencyCode":"PLN"},"place":"Sklep","cardNumber":"4*** 1234"}"""
        val debit = moshi.adapter(MoshiHoldData::class.java).fromJson(json)!!.toHoldData()
        assertEquals(BigDecimal("-49.99"), debit.authAmount.amount)
        assertEquals("PLN", debit.authAmount.currencyCode)
        assertEquals(HoldType.CARD, debit.type)
        assertEquals(1797330600000L, debit.authDate.time)
        val credit = moshi.adapter(MoshiHoldData::class.java)
            .fromJson(json.replace("DEBIT", "CREDIT").replace(""","currencyCode":"PLN"""", ""))!!.toHoldData()
        // A credit without a currency falls back to PLN.
        assertEquals(Amount(BigDecimal("49.99"), "PLN"), credit.authAmount)
    }
}
