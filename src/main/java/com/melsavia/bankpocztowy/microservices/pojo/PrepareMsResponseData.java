/*
 * Generic Jackson-built response to a prepare call, carrying a blockade-warning flag and an order
 * payload of caller-chosen type T. Jackson fills both final fields through the annotated
 * constructor, so no setters are needed and the object is read-only after parsing.
 */
package com.melsavia.bankpocztowy.microservices.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

/**
 * The server may send a "daySmsNumber" property; Jackson drops it instead of failing on an unknown
 * field.
 */
@JsonIgnoreProperties(value = {"daySmsNumber"})
public class PrepareMsResponseData<T> extends BaseJsonResponseData implements Serializable {

    private final boolean isBlockadeWarn;

    // Jackson can resolve T only from the full type the caller supplies; given the raw class, an
    // object order comes back as a map.
    private final T order;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public PrepareMsResponseData(@JsonProperty("isBlockadeWarn") boolean isBlockadeWarn,
                                 @JsonProperty("order") T order) {
        this.isBlockadeWarn = isBlockadeWarn;
        this.order = order;
    }

    public T getOrder() {
        return order;
    }

    public boolean isBlockadeWarn() {
        return isBlockadeWarn;
    }
}
