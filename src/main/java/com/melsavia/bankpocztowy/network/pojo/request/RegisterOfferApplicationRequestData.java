/*
 * Mutable Lombok bean with a company id and an external id, built empty and then filled through
 * setters.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class RegisterOfferApplicationRequestData {
    private String companyId;
    private String externalId;
}
