/*
 * Serializable pairing of a product id with AimData; serializing it also serializes that AimData.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.savings.AimData;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModifyAimRequestData implements Serializable {
    AimData data;
    String productId;
}
