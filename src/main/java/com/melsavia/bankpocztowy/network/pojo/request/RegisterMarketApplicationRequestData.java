/*
 * Empty Lombok payload with only a no-argument constructor and no fields, so any two instances
 * compare equal.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class RegisterMarketApplicationRequestData {
}
