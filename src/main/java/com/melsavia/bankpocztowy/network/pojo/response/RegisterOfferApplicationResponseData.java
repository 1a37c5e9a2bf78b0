/*
 * Reply to registering an offer application, with a session key, an application URL and an
 * internal URL.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class RegisterOfferApplicationResponseData extends BaseJsonResponseData {

    private String appSessionKey;
    private String appUrl;
    private String internalUrl;
}
