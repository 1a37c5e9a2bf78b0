/*
 * Overdraft state of an account mapped from a response, with money as Amount objects, the interest
 * rate as exact BigDecimal, and Lombok-generated accessors, equality and toString.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Overdraft extends BaseJsonResponseData implements Serializable{
    private Amount arrears;
    private BigDecimal interestRate;
    private Amount interestRateAmount;
    private Amount left;
    private Amount overdraft;
    private Date repayDate;
    private Amount spend;
}
