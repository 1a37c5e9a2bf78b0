/*
 * Serializable holder of a standing order's amount and its registration and last realization
 * dates, with Lombok-generated accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class StandingOrderSaving implements Serializable {

    private Amount amount;
    private Date lastRealizationDate;
    private Date registrationDate;
}
