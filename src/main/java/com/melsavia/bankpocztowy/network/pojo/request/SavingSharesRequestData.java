/*
 * Request body holding one product id, reached through Lombok-generated accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class SavingSharesRequestData {
    String productId;
}
