package app.unregister;

import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterRequest;
import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterResponse;

import rx.Call;

import retrofit2.http.POST;
import retrofit2.http.Body;

/**
 * Unregisters the auto-pay client, sending the request in the request body.
 */
public interface AutoPayApi {

    @POST("UnregisterClientAutoPay_Del")
    Call<UserUnregisterResponse> deleteUser(@Body UserUnregisterRequest unregisterRequest);
}
