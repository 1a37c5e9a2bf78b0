package app.unregister;

import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterRequest;
import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterResponse;

import rx.Call;

import http.HttpEndpoint;
import http.RequestBody;

/**
 * Unregisters the auto-pay client, sending the request in the request body.
 */
public interface AutoPayApi {

    @HttpEndpoint("UnregisterClientAutoPay_Del")
    Call<UserUnregisterResponse> deleteUser(@RequestBody UserUnregisterRequest unregisterRequest);
}
