package com.melsavia.bankpocztowy.network.pojo;

import java.util.HashMap;

import lombok.Data;

/**
 * Network POJO for storing a calculator action with its parameters
 *
 */
@Data
public class Calculator {

    public enum Operation {GET_AIM_LEFT_DAYS,GET_AMOUNT_PART,GET_SHARES,GET_STANDING_ORDER_END_DATE,GET_STANDING_ORDER_START_DATE}
    public enum Parameter {AIM_AMOUNT,AIM_DATE_END,AIM_DATE_START,SHARES_SIZE}

    private Operation action;
    /**
     * Keys are serialized by enum name; each value carries its own "type" property for
     * deserialization.
     */
    private HashMap<Parameter,CalcValue> parameters;
}
