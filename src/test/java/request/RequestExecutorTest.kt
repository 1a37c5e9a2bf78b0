/*
 * Runs the request executor that Koin provides as SelectionCallback for an activity against a
 * BankServer. A Post request sends a JSON body to a service URL. The executor calls the handler
 * back on success or failure, and the handler records the response, the looper it arrived on, and
 * any error code. JUnit builds a new instance for each test, so every test gets its own server,
 * which stop ends.
 */
package request

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import bankstub.BankServer
import com.melsavia.bankpocztowy.network.ApiClient
import com.melsavia.bankpocztowy.network.BaseResponseHandler
import com.melsavia.bankpocztowy.network.CacheableRequest
import com.melsavia.bankpocztowy.network.ResponseCallback
import com.melsavia.bankpocztowy.network.SelectionCallback
import com.melsavia.bankpocztowy.network.ServiceUrls
import com.melsavia.bankpocztowy.network.WsException
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.network.response.BaseResponse
import com.melsavia.bankpocztowy.network.response.GetFingerprintAvailableResponse
import com.melsavia.bankpocztowy.network.response.TransferAvailabilityResponse
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Java screens' request executor (BaseActivity.getSpiceManager, from replacerModule) against the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
class RequestExecutorTest {

    /**
     * The server is started and the property set during field initialization, before the Koin
     * lookups below, which run in the same order.
     */
    private val server = BankServer.start(0).also { System.setProperty("bank.baseUrl", it.baseUrl().trimEnd('/')) }
    // The application has started Koin with replacerModule; the OkHttp client and base URL come with HttpModules, still pending.
    private val koin = GlobalContext.get().also { loadKoinModules(module { single { OkHttpClient() }; single { BaseUrlProvider() } }) }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The activity is passed as a Koin parameter to build the executor bound to it.
     */
    private val executor = koin.get<SelectionCallback> { parametersOf(activity) }

    private val shown = mutableListOf<ErrorCode>()
    private var success: BaseResponse<*>? = null
    private var successLooper: Looper? = null

    /**
     * onException rethrows, so an unexpected failure does not pass silently. shouldHandle answers
     * false for every code, and the second test shows NO_SESSION then reaching showError.
     */
    private val handler = object : BaseResponseHandler<BaseResponse<*>>(object : ResponseCallback {
        override fun onException(wsException: WsException) = throw wsException
        override fun shouldHandle(errorCode: ErrorCode) = false
        override fun showError(errorCode: ErrorCode) { shown += errorCode }
        override fun showMessage(message: String) {}
    }) {
        override fun onSuccess(response: BaseResponse<*>) {
            success = response
            successLooper = Looper.myLooper()
        }
    }

    /**
     * Posts a fixed deviceId body to the given URL and asks for the response as the given class.
     */
    private class Post(private val url: Uri, type: Class<*>) : CacheableRequest<Any>(type) {
        override fun getUrl() = url.toString()
        override fun loadDataFromNetwork(apiClient: ApiClient): Single<*> =
            apiClient.post(getUrl(), mapOf("deviceId" to "DEVICE-1"), getResultType())
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Polls for at most 250 rounds of about 20 ms, roughly 5 seconds. Each round idles the main
     * looper so callbacks posted there run, and the loop returns at the first success or shown
     * error. If neither arrives, it returns quietly and the assertions fail.
     */
    private fun runUntilAnswered() {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (success != null || shown.isNotEmpty()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun answerReachesTheHandlerOnTheMainThread() {
        executor.execute(Post(ServiceUrls.fingerprintUrl(), GetFingerprintAvailableResponse::class.java), handler, true)
        runUntilAnswered()
        assertEquals(true, (success as GetFingerprintAvailableResponse).data.enable)
        // The answer must be delivered on the main looper, not on the network thread.
        assertSame(Looper.getMainLooper(), successLooper)
    }

    @Test
    fun refusalWithoutSessionGoesToHandleError() {
        // With no authorized session, the server refuses this URL with NO_SESSION, and the code
        // reaches showError instead of onSuccess.
        executor.execute(Post(ServiceUrls.getTransferAvailability(), TransferAvailabilityResponse::class.java), handler, true)
        runUntilAnswered()
        assertNull(success)
        assertEquals(listOf(ErrorCode.NO_SESSION), shown)
    }
}
