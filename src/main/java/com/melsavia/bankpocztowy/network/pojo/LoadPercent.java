/*
 * Load rule of the PERCENT kind, holding a BigDecimal value and an Amount limit alongside the
 * inherited group and minimum.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.math.BigDecimal;

import lombok.Data;

@Data
@JsonTypeName(value = "PERCENT")
public class LoadPercent extends Load {
    private Amount limit;
    private BigDecimal value;

    @Override
    public LoadAlgorithm getType() {
        return LoadAlgorithm.PERCENT;
    }
}
