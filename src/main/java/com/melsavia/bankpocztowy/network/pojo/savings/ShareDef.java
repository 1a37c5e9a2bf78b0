/*
 * Pairs a product id with its BigDecimal share; Lombok supplies accessors, equality and a builder.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ShareDef implements Serializable {

    private String productId;
    private BigDecimal share;
}
