/*
 * Request naming a product plus an email and phone number; the constructor takes them in field
 * order.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class SentNrbRequestData {
    private String email;
    private String phoneNumber;
    private String productId;
}
