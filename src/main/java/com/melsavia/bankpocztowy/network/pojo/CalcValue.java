/*
 * Base of the typed calculator values. When reading JSON, Jackson uses the "type" property to pick
 * the subclass registered under that name, and each subclass reports its kind through getType.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * Network POJO for storing a typed calculator value
 *
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // The subtype names here match the Type constants AMOUNT, DATE, DECIMAL and DECIMALS.
        @JsonSubTypes.Type(value = CalcValueAmount.class, name = "AMOUNT"),
        @JsonSubTypes.Type(value = CalcValueDate.class, name = "DATE"),
        @JsonSubTypes.Type(value = CalcValueDecimal.class, name = "DECIMAL"),
        @JsonSubTypes.Type(value = CalcValueDecimals.class, name = "DECIMALS")
})
@Data
public abstract class CalcValue implements Serializable {

    public enum Type {AMOUNT,DATE,DECIMAL,DECIMALS,STRING}

    // Each shown subclass returns one fixed constant, so callers can switch on it.
    public abstract Type getType();
}
