/*
 * Declares Retrofit POST endpoints under offer/ that each return an RxJava Single of ApiResponse.
 * It also has static Defaults helpers that send a fresh EmptyRequest when bit 0 of the mask is
 * set.
 */
package com.melsavia.bankpocztowy.offers;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OfferApi {

    /**
     * The only endpoint here whose payload is an OffersMapResponse; the other three yield an
     * OffersResponse.
     */
    @POST("offer/offerList")
    Single<ApiResponse<OffersMapResponse>> getOffers(@Body EmptyRequest request);

    /** @see OffersForGroup */
    @POST("offer/offerListForGroup")
    Single<ApiResponse<OffersResponse>> getOffersForGroup(@Body OffersForGroup request);

    /** @see OffersResponse */
    @POST("offer/publicOfferList")
    Single<ApiResponse<OffersResponse>> getPublicOffers(@Body EmptyRequest request);

    /** @see OffersResponse */
    @POST("offer/publicInactiveAppOfferList")
    Single<ApiResponse<OffersResponse>> getPublicInactiveOffers(@Body EmptyRequest request);

    // Default-argument helpers: bit 0 of mask set means an empty request is used
    abstract class Defaults {
        /**
         * A non-null superCall always throws. Otherwise mask 1 sends new EmptyRequest() and
         * discards request, while mask 0 passes request through unchanged, null included. The
         * Single is returned without type arguments.
         */
        public static Single getOffers(OfferApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOffers");
            }
            return api.getOffers((mask & 1) != 0 ? new EmptyRequest() : request);
        }

        public static Single getPublicInactiveOffers(OfferApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPublicInactiveOffers");
            }
            return api.getPublicInactiveOffers((mask & 1) != 0 ? new EmptyRequest() : request);
        }

        public static Single getPublicOffers(OfferApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPublicOffers");
            }
            return api.getPublicOffers((mask & 1) != 0 ? new EmptyRequest() : request);
        }
    }
}
