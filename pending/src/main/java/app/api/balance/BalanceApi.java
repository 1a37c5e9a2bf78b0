package app.api.balance;

import com.melsavia.bankpocztowy.data.balance.network.MoshiBalanceResponse;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import app.reactive.Call;

import app.http.HttpEndpoint;

public interface BalanceApi {
    /**
     * Single call to prelogin/balance; the response comes wrapped in ApiResponse.
     */
    @HttpEndpoint("prelogin/balance")
    Call<ApiResponse<MoshiBalanceResponse>> getBalance();
}
