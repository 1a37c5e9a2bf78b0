/*
 * Jackson-built response to a push authorization call, reporting whether the order was signed and
 * whether a blockade warning applies. Both flags are final and are set once by the annotated
 * constructor.
 */
package com.melsavia.bankpocztowy.microservices.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

public class PushResponseData extends BaseJsonResponseData implements Serializable {

    private final boolean blockadeWarn;
    private final boolean signed;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public PushResponseData(@JsonProperty("isBlockadeWarn") boolean blockadeWarn,
                            @JsonProperty("signed") boolean signed) {
        this.blockadeWarn = blockadeWarn;
        this.signed = signed;
    }

    public boolean isBlockadeWarn() {
        return blockadeWarn;
    }

    public boolean isSigned() {
        return signed;
    }
}
