/*
 * Immutable response payload that Jackson builds through the @JsonCreator constructor, binding the
 * JSON properties isBlockadeWarn, signed and info to final fields. It has no setters, so the
 * values fixed at construction stay for the object's lifetime.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

@Keep
public class GetSecureDetailsResponseData extends BaseJsonResponseData {

    private final boolean blockadeWarn;
    private final boolean signed;
    private final SecureCardInfoDto info;


    @JsonCreator
    public GetSecureDetailsResponseData(
            @JsonProperty("isBlockadeWarn") boolean isBlockadeWarn,
            @JsonProperty("signed") boolean signed,
            @JsonProperty("info") SecureCardInfoDto info
    ) {
        // The JSON key isBlockadeWarn lands in the field blockadeWarn, which the getter
        // isBlockadeWarn returns.
        this.blockadeWarn = isBlockadeWarn;
        this.signed = signed;
        this.info = info;
    }

    public SecureCardInfoDto getInfo() {
        return info;
    }

    public boolean isBlockadeWarn() {
        return blockadeWarn;
    }

    public boolean isSigned() {
        return signed;
    }
}
