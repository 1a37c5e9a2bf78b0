package com.melsavia.bankpocztowy.offers;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import ij.q_2;

import im.a_2;
import im.o_2;

/**
 * getOffers returns a map response. The other three endpoints share OffersResponse, and every
 * endpoint takes a request body.
 */
public interface OfferApi {

    @o_2("offer/offerList")
    q_2<ApiResponse<OffersMapResponse>> getOffers(@a_2 EmptyRequest request);

    /** @see OffersForGroup */
    @o_2("offer/offerListForGroup")
    q_2<ApiResponse<OffersResponse>> getOffersForGroup(@a_2 OffersForGroup request);

    /** @see OffersResponse */
    @o_2("offer/publicOfferList")
    q_2<ApiResponse<OffersResponse>> getPublicOffers(@a_2 EmptyRequest request);

    /** @see OffersResponse */
    @o_2("offer/publicInactiveAppOfferList")
    q_2<ApiResponse<OffersResponse>> getPublicInactiveOffers(@a_2 EmptyRequest request);

    // Default-argument helpers: bit 0 of mask set means an empty request is used
    abstract class Defaults {
        /**
         * A non-null superCall always throws, so pass null.
         */
        public static q_2 getOffers(OfferApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOffers");
            }
            return api.getOffers((mask & 1) != 0 ? new EmptyRequest() : request);
        }

        public static q_2 getPublicInactiveOffers(OfferApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPublicInactiveOffers");
            }
            return api.getPublicInactiveOffers((mask & 1) != 0 ? new EmptyRequest() : request);
        }

        public static q_2 getPublicOffers(OfferApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPublicOffers");
            }
            return api.getPublicOffers((mask & 1) != 0 ? new EmptyRequest() : request);
        }
    }
}
