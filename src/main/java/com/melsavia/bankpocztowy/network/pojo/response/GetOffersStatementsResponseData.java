/*
 * Holds one OfferStatement in a field named statements, with Lombok-generated accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.OfferStatement;

import lombok.Data;

@Data
public class GetOffersStatementsResponseData extends BaseJsonResponseData {

    private OfferStatement statements;
}
