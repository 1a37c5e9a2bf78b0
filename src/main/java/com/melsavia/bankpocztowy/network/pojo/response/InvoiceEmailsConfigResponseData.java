/*
 * Holds the invoice email setup: allowed sender addresses and a main address.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.util.List;

import lombok.Data;

@Data
public class InvoiceEmailsConfigResponseData extends BaseJsonResponseData {

    private List<String> allowedSenderAddresses;

    private String mainAddress;

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean mainAddressChangeAllowed;
}
