/*
 * Wires the version check from Retrofit endpoint through repository to use case, against a local
 * BankServer. Before each test the server starts and its base URL is set as the bank.baseUrl
 * system property, before any endpoint is built. The first test checks a normal answer end to end.
 * The second feeds hand-made HTTP responses straight into AppVersionResponseMapper.
 */
package app.version

import app.version.check.AppVersionRepositoryImpl
import app.version.check.AppVersionResponseMapper
import app.version.check.CheckAppVersionUseCase
import bankstub.BankServer
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.version.network.MoshiAppVersionResponse
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import versionnetwork.AppVersionEndpoint

/**
 * The start screen's version check: CheckAppVersionUseCase over AppVersionRepositoryImpl and the
 * web service's version/check, joined as SplashModules joins them, against the bank stand-in.
 */
class CheckAppVersionTest {

    private lateinit var server: BankServer

    @Before
    fun start() {
        server = BankServer.start(0)
        // The trailing slash is dropped here, while the browserUrl assertion below compares
        // against the unstripped baseUrl.
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps one test's server address from leaking into the next.
        System.clearProperty("bank.baseUrl")
    }

    @Test
    fun currentVersionNeedsNoUpdateAndNoMaintenance() {
        val endpoint = Retrofit.Builder()
            .baseUrl(BaseUrlProvider().baseUrlWebService)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(AppVersionEndpoint::class.java)

        // blockingGet waits on the test thread and rethrows any error, so a failed call fails the
        // test.
        val version = CheckAppVersionUseCase(AppVersionRepositoryImpl(endpoint)).checkAppVersion().blockingGet()

        assertEquals("3.0.0", version.minimum)
        assertFalse(version.isUpdateAvailable)
        assertFalse(version.isUpdateRequired)
        assertEquals(server.baseUrl(), version.browserUrl)
        assertFalse(version.maintenanceInProgress)
    }

    @Test
    fun redirectMeansMaintenanceAndOtherErrorsFail() {
        // Builds a Retrofit error Response with an empty body, the given status code and an
        // optional Location header.
        fun answer(code: Int, location: String?) = Response.error<ApiResponse<MoshiAppVersionResponse>>(
            "".toResponseBody(),
            okhttp3.Response.Builder()
                .request(Request.Builder().url("http://127.0.0.1/version/check").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("x")
                .apply { if (location != null) header("Location", location) }
                .build())

        val maintenance = AppVersionResponseMapper.apply(answer(302, "http://127.0.0.1/maintenance"))
        assertTrue(maintenance.maintenanceInProgress)
        assertEquals("http://127.0.0.1/maintenance", maintenance.redirectUrl)
        assertFalse(maintenance.isUpdateRequired)

        // Only a redirect becomes maintenance; a 500 without Location comes out of the mapper as
        // HttpException.
        assertThrows(HttpException::class.java) { AppVersionResponseMapper.apply(answer(500, null)) }
    }
}
