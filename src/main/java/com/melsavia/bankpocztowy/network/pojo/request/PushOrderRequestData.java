/*
 * Bundles an Order with its orderId, a password and the AuthorizationUsed details for one
 * submission request.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class PushOrderRequestData {

    Order order;
    private String orderId;
    private String password;
    private AuthorizationUsed authorizationUsed;
}
