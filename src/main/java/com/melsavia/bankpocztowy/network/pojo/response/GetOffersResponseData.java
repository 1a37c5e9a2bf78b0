/*
 * Carries offers grouped into lists keyed by offer type, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.offers.OfferType;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class GetOffersResponseData extends BaseJsonResponseData {

    private Map<OfferType, List<Offer>> offers;
}
