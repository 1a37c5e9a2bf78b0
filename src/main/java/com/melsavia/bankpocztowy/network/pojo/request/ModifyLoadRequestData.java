/*
 * Pairs a savings LoadData with the productId it targets; Lombok generates accessors and value
 * equality.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.savings.LoadData;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class ModifyLoadRequestData {

    LoadData data;
    String productId;
}
