package app.version

import app.version.check.AppVersionRepositoryImpl
import app.version.check.CheckAppVersionUseCase
import bankstub.BankServer
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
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
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
    }

    @After
    fun stop() {
        server.stop()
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

        val version = CheckAppVersionUseCase(AppVersionRepositoryImpl(endpoint)).checkAppVersion().blockingGet()

        assertEquals("3.0.0", version.minimum)
        assertFalse(version.isUpdateAvailable)
        assertFalse(version.isUpdateRequired)
        assertEquals(server.baseUrl(), version.browserUrl)
        assertFalse(version.maintenanceInProgress)
    }
}
