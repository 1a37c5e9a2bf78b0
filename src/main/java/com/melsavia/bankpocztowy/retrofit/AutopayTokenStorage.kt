/*
 * Keeps one AutoPay token in an AtomicReference for authenticating requests. refresh() makes two
 * blocking calls in order: first a market session call whose body supplies ufChecksum, then the
 * AutoPay init call built from it. It stores the token from a verified response, and an
 * unsuccessful response stores an empty string. bearerHeader and attachToken read the stored token
 * unless they are given one, and clearToken empties it.
 */
package com.melsavia.bankpocztowy.retrofit

import android.os.Build
import com.melsavia.bankpocztowy.autopay.autopayMain.InitAPIBodyRequest
import com.melsavia.bankpocztowy.autopay.autopayMain.InitApi
import com.melsavia.bankpocztowy.autopay.autopayMain.MarketRegisterApi
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the token used by AutoPay operations.
 */
class AutopayTokenStorage(clientWebService: Retrofit, clientAutopay: Retrofit) {

    private val webService: MarketRegisterApi = clientWebService.create(MarketRegisterApi::class.java)
    private val autopayApi: InitApi = clientAutopay.create(InitApi::class.java)
    private val tokenRef = AtomicReference("")

    val token: String get() = tokenRef.get()

    val unauthenticated: Boolean
        get() = tokenRef.get().isNullOrBlank()

    fun bearerHeader(token: String? = null): String =
        "Bearer ${token ?: this.token}"

    /**
     * Blocking: requests a new token from the market session and the AutoPay init API and stores it.
     *
     * @return the new token, or empty when a request fails or the status is not verified
     */
    fun refresh(): String {
        // The previous token is ignored, so each refresh fetches anew and its outcome fully
        // replaces the stored value.
        val updater: (String) -> String = updater@{
            val sessionResponse = webService.getMWSessionId(Any()).execute()
            if (sessionResponse.isSuccessful) {
                val ufChecksum = sessionResponse.body()!!.data.ufChecksum
                val initResponse = autopayApi.initApi(
                    buildInitRequest(ufChecksum)
                ).execute()
                if (initResponse.isSuccessful) {
                    val data = initResponse.body()
                    if (data != null) {
                        // A status that is not verified yields an empty token, which overwrites
                        // any earlier one.
                        val token: String = if (data.rsStatus.isStatusVerify()) data.token!! else ""
                        return@updater token
                    }
                }
            }
            ""
        }
        // updateAndGet needs API 24 and may re-run the updater under contention, which repeats
        // both network calls.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tokenRef.updateAndGet(updater)
        } else {
            synchronized(tokenRef) {
                val updated = updater(tokenRef.get())
                tokenRef.set(updated)
                updated
            }
        }
    }

    fun clearToken() = tokenRef.set("")

    /**
     * Replaces the "token" field of a JSON body with the given or the stored token.
     */
    fun attachToken(rq: RequestBody, preset: String? = null): RequestBody {
        // For a JSON object with a token key, e.g. {"token":"old","a":1}, the value becomes the
        // preset or stored token and the new body keeps the original content type; other bodies
        // are returned unchanged.
        val jsonBuffer = Buffer()
        rq.writeTo(jsonBuffer)
        val jsonString = jsonBuffer.readUtf8()
        try {
            val json = JSONObject(jsonString)
            if (json.has("token")) {
                json.put("token", preset ?: token)
                return json.toString().toRequestBody(rq.contentType())
            }
        } catch (e: JSONException) { timber.log.Timber.e(e) }
        return rq
    }

    companion object {
        private fun buildInitRequest(ufChecksum: String): InitAPIBodyRequest {
            return InitAPIBodyRequest(ufChecksum)
        }
    }
}
