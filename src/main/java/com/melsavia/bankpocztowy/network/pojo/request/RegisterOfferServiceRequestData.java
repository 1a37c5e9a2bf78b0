/*
 * Every field is final, so Lombok generates getters, no setters, and one constructor taking
 * companyId, externalId and productId in that order.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public final class RegisterOfferServiceRequestData {
    private final String companyId;
    private final String externalId;
    private final String productId;
}
