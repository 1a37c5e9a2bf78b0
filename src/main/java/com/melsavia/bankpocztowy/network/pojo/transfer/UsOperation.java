/*
 * Serializable value object holding a payer's identifier with its type, a symbol, and the fields
 * that pick out a period; Lombok generates accessors, equals, hashCode and toString.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.transfer.enums.Decade;
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear;
import com.melsavia.bankpocztowy.domain.transfer.enums.Month;
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class UsOperation implements Serializable{
    private Date day;
    private Decade decade;
    private HalfYear halfYear;
    private Month month;
    private String payerIdentifier;
    private TaxPayerIdType payerIdentifierType;
    /**
     * Day, decade, month, quarter, halfYear and year can all be set together, since the class does
     * no validation.
     */
    private PeriodType period;
    private Quarter quarter;
    private String symbol;
    /**
     * Kept as a String, so no numeric range check happens on assignment.
     */
    private String year;
}
