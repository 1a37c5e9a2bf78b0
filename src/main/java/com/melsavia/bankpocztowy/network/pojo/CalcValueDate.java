package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Date;

import lombok.Data;

/**
 * Network POJO for storing a date calculator value
 *
 */

@JsonTypeName("DATE")
@Data
public class CalcValueDate extends CalcValue {

    private Date value;

    @Override
    public Type getType() {
        return Type.DATE;
    }
}
