/*
 * Retrofit endpoint that unregisters a user from AutoPay by posting a request body and getting a
 * typed response.
 */
package app.unregister;

import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterRequest;
import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AutoPayApi {

    @POST("UnregisterClientAutoPay_Del")
    Single<UserUnregisterResponse> deleteUser(@Body UserUnregisterRequest unregisterRequest);
}
