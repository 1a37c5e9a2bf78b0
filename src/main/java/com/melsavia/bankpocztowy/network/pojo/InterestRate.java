/*
 * Serializable response record holding a current flag and an interest value, with Lombok-generated
 * accessors and toString.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class InterestRate extends BaseJsonResponseData implements Serializable {
    /**
     * As a primitive boolean, Lombok names its getter isCurrent().
     */
    private boolean current;
    /**
     * BigDecimal keeps the rate as an exact decimal.
     */
    private BigDecimal interest;
}
