/*
 * Serializable snapshot of a saving aim: target and remaining amounts, start and end dates, a name
 * and integer progress figures, with accessors, constructors and a builder generated by Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AimSaving implements Serializable {

    private Amount aimAmount;
    private Date aimDate;
    private Date aimDateFrom;
    private Amount aimLeftAmount;
    private String aimName;
    /**
     * Each counter below is a boxed Integer, so it may be null when absent.
     */
    private Integer amountPercentage;
    private Integer leftDays;
    private Integer prediction;
    private Integer timePercentage;
    private Integer totalDays;

}
