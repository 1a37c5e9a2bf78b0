package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Network POJO for storing a decimal calculator value
 *
 */

@JsonTypeName("DECIMAL")
@Data
public class CalcValueDecimal extends CalcValue {

    private BigDecimal value;

    @Override
    public Type getType() {
        return Type.DECIMAL;
    }
}
