package com.melsavia.bankpocztowy.autopay.history;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface TripApi {

    /**
     * Each of the three calls takes its own request type as the body.
     */
    @o_2("TripList_Get")
    q_2<TripResponse> getTripList(@a_2 TripRequest body);

    @o_2("Trip_Get")
    q_2<TripGetResponse> getTrip(@a_2 TripGetRequest body);

    @o_2("TripPayment_Mod")
    q_2<TripPaymentResponse> modifyTripPayment(@a_2 TripPaymentRequest body);
}
