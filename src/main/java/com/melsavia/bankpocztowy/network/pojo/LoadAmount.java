/*
 * Load rule of the AMOUNT kind, adding one Amount value to the inherited group and minimum.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import lombok.Data;

@Data
@JsonTypeName(value = "AMOUNT")
public class LoadAmount extends Load {
    private Amount value;

    @Override
    public LoadAlgorithm getType() {
        return LoadAlgorithm.AMOUNT;
    }
}
