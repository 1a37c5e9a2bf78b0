/*
 * Load rule of the ROUND kind, adding one Amount value to the inherited group and minimum.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import lombok.Data;

@Data
@JsonTypeName(value = "ROUND")
public class LoadRound extends Load {
    private Amount value;

    @Override
    public LoadAlgorithm getType() {
        return LoadAlgorithm.ROUND;
    }
}
