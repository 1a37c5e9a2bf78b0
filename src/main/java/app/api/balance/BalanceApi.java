/*
 * Retrofit endpoint that sends a bodiless POST to prelogin/balance and emits the wrapped balance
 * response once through an RxJava Single.
 */
package app.api.balance;

import com.melsavia.bankpocztowy.data.balance.network.MoshiBalanceResponse;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

public interface BalanceApi {
    @POST("prelogin/balance")
    Single<ApiResponse<MoshiBalanceResponse>> getBalance();
}
