/*
 * Plain value holder pairing an order id with an external id and status string, compared by all
 * three fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@EqualsAndHashCode
@ToString
@Data
public class OrderStatus {

    private Long externalOrderId;
    private Long orderId;
    private String externalOrderStatus;
}
