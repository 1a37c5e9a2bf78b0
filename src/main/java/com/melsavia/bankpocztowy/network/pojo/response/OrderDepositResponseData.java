/*
 * Response for a deposit order, carrying a balance and an order status alongside the base response
 * fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.BalanceGet;
import com.melsavia.bankpocztowy.network.pojo.OrderStatus;

import lombok.Data;

@Data
public class OrderDepositResponseData extends BaseJsonResponseData {
    /**
     * Lombok derives the accessor names from this field, so renaming it also changes the JSON
     * property Jackson maps.
     */
    private BalanceGet ballance;
    private OrderStatus status;
}
