/*
 * Mutable response payload that Jackson fills through its setters. It carries a blockade-warning
 * flag, a public key string and a SecureDetailsOrderDto. @JsonIgnoreProperties drops any
 * daySmsNumber key, so that key in the JSON is neither mapped nor treated as unknown.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

@Keep
@JsonIgnoreProperties({"daySmsNumber"})
public class PrepareGetSecureDetailsResponseData extends BaseJsonResponseData {

    private boolean isBlockadeWarn;
    private String fdpPublicKey;
    private SecureDetailsOrderDto order;

    public String getFdpPublicKey() {
        return fdpPublicKey;
    }

    public SecureDetailsOrderDto getOrder() {
        return order;
    }

    // The explicit name is needed because Jackson's bean naming would turn isBlockadeWarn() and
    // setBlockadeWarn into a property called blockadeWarn, which would not match the JSON key
    // isBlockadeWarn.
    @JsonProperty("isBlockadeWarn")
    public boolean isBlockadeWarn() {
        return isBlockadeWarn;
    }

    public void setBlockadeWarn(boolean blockadeWarn) {
        isBlockadeWarn = blockadeWarn;
    }

    public void setFdpPublicKey(String fdpPublicKey) {
        this.fdpPublicKey = fdpPublicKey;
    }

    public void setOrder(SecureDetailsOrderDto order) {
        this.order = order;
    }
}
