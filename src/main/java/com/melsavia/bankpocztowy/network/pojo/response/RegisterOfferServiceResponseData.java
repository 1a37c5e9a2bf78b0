/*
 * Serializable holder of an offer session key and two URLs, not built on BaseJsonResponseData.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RegisterOfferServiceResponseData implements Serializable {

    /**
     * Lombok's all-arguments constructor takes the fields in this declaration order.
     */
    private String appSessionKey;
    private String appUrl;
    private String internalUrl;
}
