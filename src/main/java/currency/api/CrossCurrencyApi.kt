package currency.api

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.currency.network.MoshiCrossCurrencyAmountRequest
import com.melsavia.bankpocztowy.data.currency.network.MoshiCrossCurrencyAmountResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The bank's conversion of an amount between two currencies, at its current rate. */
internal interface CrossCurrencyApi {
    @POST("transfer/crossCurrencyAmount")
    fun getCrossCurrencyAmount(@Body request: MoshiCrossCurrencyAmountRequest): Single<ApiResponse<MoshiCrossCurrencyAmountResponse>>
}
