/*
 * Result of preparing an order: the authorization type required, the estimated charges and
 * realization date, the order id, and an exchange rate and amount. It inherits ViolationResult and
 * serves as the base for the other prepare responses.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Jackson skips any incoming daySmsNumber property instead of trying to bind it.
 */
@Data
@JsonIgnoreProperties("daySmsNumber")
public class PrepareOrderResponseData extends ViolationResult implements Serializable {
    private AuthorizationType authorizationType;
    private Amount estimatedCharges;
    private Date estimatedRealizationDate;
    private String orderId;
    private BigDecimal exchangeRate;
    private Amount exchangeAmount;
}
