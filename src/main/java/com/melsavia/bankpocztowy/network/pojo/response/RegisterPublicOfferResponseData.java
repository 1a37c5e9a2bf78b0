/*
 * Reply to registering a public offer, carrying only the application URL.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class RegisterPublicOfferResponseData extends BaseJsonResponseData {

    private String appUrl;
}
