/*
 * Abstract base for load rules that Jackson reads polymorphically: the JSON "type" property picks
 * LoadPercent, LoadAmount or LoadRound, and each subclass reports the matching LoadAlgorithm from
 * getType.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.melsavia.bankpocztowy.domain.commons.data.Group;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(value = LoadPercent.class, name = "PERCENT"),
        @JsonSubTypes.Type(value = LoadAmount.class, name = "AMOUNT"),
        @JsonSubTypes.Type(value = LoadRound.class, name = "ROUND")})

public abstract class Load implements Serializable {
    private Group group;
    private Amount min;

    // Each subclass returns the constant that matches its registered subtype name, so the two stay
    // consistent.
    public abstract LoadAlgorithm getType();

    public enum LoadAlgorithm {
        ROUND, PERCENT, AMOUNT
    }

    public enum StopAlgorithm {
        STOP
    }

    public enum LoadGroup {
        CARD, TRANSFER
    }
}
