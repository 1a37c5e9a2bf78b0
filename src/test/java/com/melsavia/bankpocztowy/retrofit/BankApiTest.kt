/*
 * Runs the app's Retrofit and Moshi setup against a BankServer started before each test and
 * stopped after it, with the server's address put in the bank.baseUrl system property for that
 * time. Most tests first call logIn, which creates a session and authorizes it with the
 * RSA-encrypted PIN. Later calls then go through the same Retrofit instance, or the same
 * OkHttpClient when raw HTTP is needed, so they share its cookie jar. The last two tests parse
 * JSON with the Moshi instance alone, with no network.
 */
package com.melsavia.bankpocztowy.retrofit

import account.AccountEndpoint
import androidx.paging.PagingSource
import app.history.HistoryApi
import com.melsavia.bankpocztowy.data.history.HistoryPagingSource
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.data.product.network.ProductAttributeAdapterFactory
import com.melsavia.bankpocztowy.data.savings.common.MoshiLoadFactory
import com.melsavia.bankpocztowy.domain.modules.Module
import app.session2.SessionApi
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountsRequestData
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import java.io.File
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.prisaren.repository.PrisaRenRepositoryImpl
import com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The web-service client as the app builds it, against the bank stand-in on loopback. */
class BankApiTest {

    /**
     * Replaced in start before every test, so no test sees state that another test left on the
     * server.
     */
    private lateinit var server: BankServer
    // The app's Moshi as createRetrofitApiModule builds it (its order-type factory is still in pending/).
    private val moshi = Moshi.Builder()
        .add(LocalDateAdapter())
        .add(ThreeTenBpLocalDateAdapter())
        .add(LastLoginDateDeserializer())
        .add(BigDecimalAdapter())
        .add(MoshiLoadFactory.polymorphicFactory())
        .add(ProductAttributeAdapterFactory.createAttributeFactory())
        .add(Module::class.java, ModuleAdapterFactory.createModuleAdapter())
        .add(DateTimeAdapter())
        .addLast(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(ThreeTenBpLocalDateTimeAdapter())
        .add(ProductGroupTypeAdapter())
        .build()

    @Before
    fun start() {
        // Port 0 is passed, and the real address is read back from baseUrl() rather than fixed.
        server = BankServer.start(0)
        // The trailing slash is stripped before the address is stored.
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so a later test cannot pick up the address of a server that is already stopped.
        System.clearProperty("bank.baseUrl")
    }

    /**
     * Each default client gets its own CookieManager, so separate calls to retrofit() do not share
     * cookies; tests that also make raw calls pass in their own client. Retrofit asks call adapter
     * factories in the order they were added, so RxCallAdapterFactory is tried before the plain
     * RxJava3 one.
     */
    private fun retrofit(client: OkHttpClient = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build()): Retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxCallAdapterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .baseUrl(BaseUrlProvider().baseUrlWebService)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()

    // What RsaSessionEncryptor sends at log-in: hex(RSA(sessionId + PIN)) with the key of R.raw.smbm.
    private fun encodedPin(sessionId: String, pin: String): String {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        val cert = File("src/main/res/raw/smbm.der").inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
        // Each ciphertext byte becomes two lowercase hex digits, with negatives unsigned: byte -1
        // gives "ff", 10 gives "0a". Kotlin's toByteArray encodes sessionId + pin as UTF-8.
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, cert.publicKey) }
            .doFinal((sessionId + pin).toByteArray()).joinToString("") { "%02x".format(it) }
    }

    // The log-in as the app makes it: a session for DEVICE-1, authorized with the PIN.
    private fun logIn(session: SessionApi) {
        val sessionId = session.createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet().data.sessionId
        // blockingGet makes the log-in finish before the caller's next request.
        session.authorizeSession(MoshiAuthorizeSessionRequest(encodedPin(sessionId, "1234"), sessionId, AuthorizationUsed.PIN)).blockingGet()
    }

    @Test
    fun accountsAreListedAfterLogInAndRefusedAfterLogOut() {
        // Session and accounts calls come from one Retrofit instance, so they share the cookie jar
        // that holds the log-in.
        val retrofit = retrofit()
        val session = retrofit.create(SessionApi::class.java)
        val accounts = retrofit.create(AccountEndpoint::class.java)
        val request = MoshiFetchAccountsRequestData(listOf(AccountType.SAVING), AccountRepository.FetchAccountLevel.LIST)

        logIn(session)

        // single() fails the test unless there is exactly one saving account.
        val saving = accounts.fetchAccounts(request).blockingGet().data.accounts!!.single()
        assertEquals("ACC-2", saving.productId)
        // BigDecimal equality compares scale too, so "30000" parsed from JSON would not equal
        // "30000.00" without setScale(2).
        assertEquals(BigDecimal("30000.00"), saving.funds.amount.setScale(2))

        session.closeSession(EmptyRequest()).blockingAwait()
        // If the call succeeds, exceptionOrNull() is null and the cast to the non-null
        // ApiException throws, which fails the test.
        val refused = runCatching { accounts.fetchAccounts(request).blockingGet() }.exceptionOrNull() as ApiException
        assertEquals(ErrorCode.NO_SESSION, refused.err.errorCode)
    }

    @Test
    fun historyPageShowsTheAccountsOperations() {
        val retrofit = retrofit()
        val session = retrofit.create(SessionApi::class.java)
        logIn(session)

        val source = HistoryPagingSource(retrofit.create(HistoryApi::class.java), HistoryFilterData("ACC-1")) {}
        // A Refresh with a null key loads the first page of up to 30 items; if the source returns
        // an Error instead, the cast to Page fails.
        val page = source.loadSingle(PagingSource.LoadParams.Refresh(null, 30, false)).blockingGet() as PagingSource.LoadResult.Page
        // associateBy keeps the last operation for a repeated title, and getValue throws if a
        // title is absent.
        val operations = page.data.map { it as OperationData }.associateBy { it.title }
        assertEquals(BookingSide.CREDIT, operations.getValue("Wynagrodzenie").side)
        assertEquals(BookingSide.DEBIT, operations.getValue("Zakupy spożywcze").side)
    }

    @Test
    fun cardPaymentIsRejectedBeforeLogIn() {
        val retrofit = retrofit()
        // The session is created but never authorized, which is the state this test needs.
        retrofit.create(SessionApi::class.java).createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet()
        // Queues a pending card approval on the server for the repository to fetch.
        server.bank().requestCardApproval("Sklep Pocztowy", "129.99")
        // With no authorized session the app's repository prepares on order/pre/prepareOrder and pushes on order/pre/pushOrder.
        val repository = PrisaRenRepositoryImpl(retrofit.create(transactions3dsremote.CardEndpoint::class.java))
        val payment = repository.fetchPending3DSTransactions().blockingGet().single()
        val order = repository.confirmTransaction3DSOrder(payment.transactionId, PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_REJECT).blockingGet()
        repository.resubmitTransaction3DSOrder(payment.transactionId, order, PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_REJECT, null, null).blockingAwait()
        // The server records the answer under the transaction id.
        assertEquals("REJECTED", server.bank().cardApprovalAnswers[payment.transactionId])
        assertTrue(repository.fetchPending3DSTransactions().blockingGet().isEmpty())
    }

    @Test
    fun bankInvoiceShowsItsIssuersLogo() {
        // The raw calls use this same client, so they carry the cookies set by logIn.
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build()
        val session = retrofit(client).create(SessionApi::class.java)
        logIn(session)
        val base = BaseUrlProvider().baseUrlWebService
        // With a null body the call is a GET; otherwise it is a POST with a JSON body.
        fun call(path: String, body: String?) = client.newCall(Request.Builder().url(base + path)
            .method(if (body == null) "GET" else "POST", body?.toRequestBody("application/json".toMediaType())).build()).execute()
        val invoices = com.fasterxml.jackson.databind.ObjectMapper().readTree(call("invoice/currentList", "{}").body!!.string())
        // findValues searches the whole response tree, and single() requires exactly one logo
        // field.
        val logo = invoices.findValues("issuerLogoURL").single().asText()
        // ServiceUrls.issuerImageUrl(logo): the logo as IssuerImageRequest decodes it.
        val image = call("invoice/issuer/image/$logo", null)
        // Exact match, so the header must carry no charset or other parameter.
        assertEquals("image/png", image.header("Content-Type"))
        // ImageIO.read returns null when it cannot decode the bytes, and .width then throws, which
        // fails the test.
        assertTrue(javax.imageio.ImageIO.read(image.body!!.byteStream()).width > 0)
        // A logo id the server does not know gets 404.
        assertEquals(404, call("invoice/issuer/image/0000000000", null).code)
    }

    @Test
    fun deactivatedDeviceIsActivatedAgainOnTheBanksWebPage() {
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build()
        val session = retrofit(client).create(SessionApi::class.java)
        logIn(session)
        val json = "application/json".toMediaType()
        // The device is registered through a raw POST on the logged-in client.
        val registered = client.newCall(Request.Builder().url(BaseUrlProvider().baseUrlWebService + "auth/registerDevice")
            .post("""{"deviceName":"Telefon Jana"}""".toRequestBody(json)).build()).execute().body!!.string()
        val deviceId = com.fasterxml.jackson.databind.ObjectMapper().readTree(registered).path("data").path("deviceId").asText()
        // Now every device is deactivated, including the one just registered.
        server.bank().deactivateDevices()
        // ActivationProcessWebViewActivity: the host root with the cookie deviceToActivate, the SHA-256 of the device's name.
        val cookie = "deviceToActivate=" + java.security.MessageDigest.getInstance("SHA-256").digest("Telefon Jana".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The web view keeps cookies of its own (no API session).
        val web = OkHttpClient.Builder().followRedirects(false).build()
        fun page(form: String?) = web.newCall(Request.Builder().url(server.baseUrl()).header("Cookie", cookie)
            .method(if (form == null) "GET" else "POST", form?.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute()
        assertTrue(page(null).body!!.string().contains("Telefon Jana"))
        // A wrong PIN returns the page again, now with the "Nieprawidłowy" message.
        assertTrue(page("userId=12345678&pin=9999").body!!.string().contains("Nieprawidłowy"))
        assertEquals("envelo://confirm", page("userId=12345678&pin=1234").header("Location"))
        // Once the device is activated, a session can again be created for the registered
        // deviceId.
        assertTrue(session.createSession(MoshiCreateSessionRequest(deviceId)).blockingGet().data.sessionId.isNotEmpty())
    }

    @Test
    fun missingRequiredFieldIsNamed() {
        val adapter = moshi.adapter(MoshiCreatedSessionResponse::class.java)
        try {
            adapter.fromJson("""{"name":"x"}""")
            // fail throws AssertionError, which the catch below does not take, so parsing that
            // succeeds fails the test.
            fail("parsed")
        } catch (e: JsonDataException) {
            assertTrue(e.message!!, e.message!!.contains("sessionId"))
        }
        try {
            // An explicit null is rejected too, and its message must also name sessionId.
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
        // A DEBIT side makes toHoldData negate the amount.
        assertEquals(BigDecimal("-49.99"), debit.authAmount.amount)
        assertEquals("PLN", debit.authAmount.currencyCode)
        assertEquals(HoldType.CARD, debit.type)
        // The expected value is authDate as epoch milliseconds in UTC.
        assertEquals(1797330600000L, debit.authDate.time)
        // Here the side becomes CREDIT and the currencyCode field is removed from the JSON.
        val credit = moshi.adapter(MoshiHoldData::class.java)
            .fromJson(json.replace("DEBIT", "CREDIT").replace(""","currencyCode":"PLN"""", ""))!!.toHoldData()
        // A credit without a currency falls back to PLN.
        assertEquals(Amount(BigDecimal("49.99"), "PLN"), credit.authAmount)
    }
}
