/*
 * Declares Retrofit POST calls whose paths resolve against the configured base URL. Each sends its
 * request object as the JSON body and returns an RxJava Single holding the wrapped ApiResponse, so
 * no request goes out until the Single is subscribed.
 */
package account;

import com.melsavia.bankpocztowy.data.account.network.MoshiAccountDetailsData;
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountDetailsRequestData;
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountsRequestData;
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountsResponseData;
import com.melsavia.bankpocztowy.data.account.network.MoshiGetAccountNrbRequest;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrbResponseData;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The customer's accounts: the list, one account's details and its account number.
 */
public interface AccountEndpoint {
    @POST("products/accounts")
    Single<ApiResponse<MoshiFetchAccountsResponseData>> fetchAccounts(@Body MoshiFetchAccountsRequestData request);

    @POST("products/accountDetails")
    Single<ApiResponse<MoshiAccountDetailsData>> fetchAccountDetails(@Body MoshiFetchAccountDetailsRequestData request);

    /**
     * Answers in the savings module's NRB response type, not an account-specific one.
     */
    @POST("products/accountNrb")
    Single<ApiResponse<MoshiBankNrbResponseData>> fetchAccountNrb(@Body MoshiGetAccountNrbRequest request);
}
