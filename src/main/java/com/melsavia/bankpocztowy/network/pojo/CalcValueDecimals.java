package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Network POJO for storing a list of decimal calculator values
 *
 */

@JsonTypeName("DECIMALS")
@Data
public class CalcValueDecimals extends CalcValue {

    /**
     * Holds several decimals, registered separately from the single DECIMAL type.
     */
    private List<BigDecimal> value;

    @Override
    public Type getType() {
        return Type.DECIMALS;
    }
}
