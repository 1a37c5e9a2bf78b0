package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import lombok.Data;

/**
 * Network POJO for storing an amount calculator value
 *
 */

@JsonTypeName("AMOUNT")
@Data
public class CalcValueAmount extends CalcValue {

    private Amount value;

    @Override
    public Type getType() {
        return Type.AMOUNT;
    }
}
