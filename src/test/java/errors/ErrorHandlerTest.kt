/*
 * Drives ErrorHandler with errors produced by real HTTP calls to a BankServer started on a free
 * port. Each call goes through the app's Retrofit call adapter. start points the bank.baseUrl
 * property at the server before the lazy api is first used, and stop clears it. The tests then
 * check the three routes: a per-code custom handler, the violations callback with the caller's
 * fallback, and the dialog for session expiry that also clears the BLIK ticket and restarts the
 * launcher task.
 */
package errors

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session2.SessionApi
import bankstub.BankServer
import blik.BlikTicketCanceller
import blik.BlikTicketData
import blik.BlikTicketStore
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.retrofit.RxCallAdapterFactory
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import java.net.CookieManager
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The bank's refusals, mapped by the app's call adapter to ApiException, as ErrorHandler shows them. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    private lateinit var server: BankServer
    private lateinit var activity: Activity
    private val moshi = Moshi.Builder().build()

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, and baseUrl reports the one it chose.
        server = BankServer.start(0)
        // The trailing slash is removed before the URL is stored in the property.
        System.setProperty("bank.baseUrl", server.baseUrl().removeSuffix("/"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        // Clears the property so a later test does not see this stopped server's URL.
        System.clearProperty("bank.baseUrl")
    }

    /**
     * This property is lazy, so the Retrofit service is built on first use inside a test, after
     * start has set the property.
     */
    private val api: SessionApi by lazy {
        // Retrofit asks call adapter factories in the order they are added. The app's
        // RxCallAdapterFactory therefore gets the first chance to adapt each call, and the plain
        // RxJava3 factory serves only the types the first one declines.
        Retrofit.Builder()
            .addCallAdapterFactory(RxCallAdapterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(BaseUrlProvider().baseUrlWebService)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build())
            .build()
            .create(SessionApi::class.java)
    }

    /**
     * Opens a session for a device, then authorizes it with PIN "00", which the server refuses
     * with 400 PIN_INCORRECT.
     */
    private fun wrongPin(): ApiException {
        val sessionId = api.createSession(MoshiCreateSessionRequest("DEVICE-1")).blockingGet().data.sessionId
        return api.authorizeSession(MoshiAuthorizeSessionRequest("00", sessionId, AuthorizationUsed.PIN))
            .blockingGetError()
    }

    /**
     * If the call succeeds, exceptionOrNull gives null and the cast throws, and an error of any
     * other type fails the cast as well, so the test fails in both cases.
     */
    private fun <T : Any> Single<T>.blockingGetError(): ApiException = runCatching { blockingGet() }.exceptionOrNull() as ApiException

    /**
     * The dialog is shown by a task posted to the main looper, so the looper is idled before the
     * latest dialog is read. android.R.id.message is the AlertDialog's message view.
     */
    private fun shownMessage(): String {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun wrongPinGoesToTheScreensHandlerElseTheBanksMessageIsShown() {
        val e = wrongPin()
        assertEquals(400, e.code)
        assertEquals(ErrorCode.PIN_INCORRECT, e.err.errorCode)

        val handled = mutableListOf<ApiError>()
        // A custom handler registered for PIN_INCORRECT receives the ApiError itself. The null
        // dialog that follows shows it replaces the default dialog.
        ErrorHandler(ErrorHandler.Builder(customHandlers = mapOf(ErrorCode.PIN_INCORRECT to { it: ApiError -> handled += it })))
            .handle(activity, e)
        assertEquals(listOf(e.err), handled)
        assertNull(ShadowDialog.getLatestDialog())

        // Without custom handlers, showError puts the bank's own errorMessage in the dialog.
        ErrorHandler().showError(activity, e)
        assertEquals(e.err.errorMessage, shownMessage())
    }

    @Test
    fun violationsGoToTheFormAndOtherFailuresToTheCallersFallback() {
        val violations = setOf(Violation(message = "too long", property = "name", params = null))
        val error = ApiException(400, ApiError(ErrorCode.INVALID_INPUT_DATA, violations = violations), null)
        var seen: Set<Violation>? = null
        // An INVALID_INPUT_DATA error carrying violations passes the same set to onViolations.
        ErrorHandler(ErrorHandler.Builder(onViolations = { seen = it })).handle(activity, error)
        assertEquals(violations, seen)

        var fallback = 0
        // An exception that is not an ApiException runs the caller's fallback once and shows no
        // dialog.
        ErrorHandler().handleError(activity, IllegalStateException()) { fallback++ }
        assertEquals(1, fallback)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun sessionEndedByTheBankDropsTheBlikCodeAndRestartsTheApp() {
        // No authorized session: the bank answers 401 NO_SESSION.
        val e = api.closeSession(EmptyRequest()).toSingleDefault(Unit).blockingGetError()
        assertEquals(401, e.code)
        assertEquals(ErrorCode.NO_SESSION, e.err.errorCode)

        // The store starts with a cached ticket, and generateTicket never emits, so nothing can
        // refill the cache while the handler runs.
        val store = object : BlikTicketStore {
            override var cachedTicket: BlikTicketData? = BlikTicketData(0, 0, "123456")
            override fun cacheTicket(ticket: BlikTicketData?) { cachedTicket = ticket }
            override fun generateTicket(): Single<BlikTicketData> = Single.never()
        }
        // The handler cancels the BLIK ticket through the canceller, so the store's cache is null
        // afterwards.
        ErrorHandler(ErrorHandler.Builder(), ticketCanceller = BlikTicketCanceller(store)).handle(activity, e)

        assertNull(store.cachedTicket)
        assertEquals(activity.getString(R.string.error_session_expired), shownMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val restart = shadowOf(activity).nextStartedActivity
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER))
        // Checks the FLAG_ACTIVITY_CLEAR_TASK bit with a bitwise and, because other flags may be
        // set alongside it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
