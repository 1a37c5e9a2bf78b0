/*
 * Three trip endpoints, each a POST answered by an RxJava Single: list trips, fetch one trip, and
 * modify a trip payment.
 */
package com.melsavia.bankpocztowy.autopay.history;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TripApi {

    @POST("TripList_Get")
    Single<TripResponse> getTripList(@Body TripRequest body);

    @POST("Trip_Get")
    Single<TripGetResponse> getTrip(@Body TripGetRequest body);

    @POST("TripPayment_Mod")
    Single<TripPaymentResponse> modifyTripPayment(@Body TripPaymentRequest body);
}
