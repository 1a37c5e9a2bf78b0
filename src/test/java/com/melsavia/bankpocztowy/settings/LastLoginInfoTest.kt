/*
 * Checks LastLoginInfoViewModel against a local BankServer, started with 0 for each test instance
 * and stopped after each test. viewModel() builds the view model over a logged-in LastLoginApi
 * client and waits for its first answer by polling successDate while draining the main looper. The
 * second test first makes a failed PIN authorization through a separate, unauthenticated
 * SessionApi client, so that the view model then reports a failure dated today.
 */
package com.melsavia.bankpocztowy.settings

import app.session2.SessionApi
import bankstub.BankServer
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.loggedIn
import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginApi
import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginInfoViewModel
import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginRepository
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/** The last log-in screen's view model on the stand-in: the last successful log-in, then a failed one. */
@RunWith(RobolectricTestRunner::class)
class LastLoginInfoTest {

    private val server = BankServer.start(0)

    @After
    fun stop() = server.stop()

    /** The view model as the screen builds it (the request on the io scheduler), once its answer has arrived. */
    private fun viewModel() = LastLoginInfoViewModel(LastLoginRepository(server.loggedIn().create<LastLoginApi>())).also {
        // Polls up to 200 times at 20 ms, about 4 s in all; idling the main looper delivers
        // results posted back to the main thread, and once successDate is set the remaining rounds
        // do nothing.
        repeat(200) { _ -> if (it.successDate.value == null) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
    }

    @Test
    fun showsLastSuccessfulLoginAndHidesFailureWhenNone() {
        val vm = viewModel()
        // The stand-in's earlier log-in was two days ago; the app shows its wall-clock time as sent.
        val twoDaysAgo = LocalDate.now(ZoneOffset.UTC).minusDays(2).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // The value doubles as the assertion message, so a failure prints the actual text; the
        // date must be followed by a comma and space, e.g. "dd.MM.yyyy, " then the time.
        assertTrue(vm.successDate.value!!, vm.successDate.value!!.startsWith("$twoDaysAgo, "))
        assertEquals(false, vm.isFailureVisible.value)
    }

    @Test
    fun failedLoginIsShown() {
        val sessions = Retrofit.Builder().baseUrl(server.webServiceUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create()).build().create<SessionApi>()
        val sessionId = sessions.createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet().data.sessionId
        // Authorising the new session with PIN "00" is expected to fail; runCatching swallows the
        // error so the test goes on with the bank's failed attempt recorded.
        runCatching { sessions.authorizeSession(MoshiAuthorizeSessionRequest("00", sessionId, AuthorizationUsed.PIN)).blockingGet() }
        val vm = viewModel()
        assertEquals(true, vm.isFailureVisible.value)
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertTrue(vm.failureDate.value!!, vm.failureDate.value!!.startsWith("$today, "))
    }
}
