/*
 * Wraps one SavingData; Lombok's public accessors expose the package-private field.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.SavingData;

import lombok.Data;

@Data
public class SavingSharesResponseData {
    SavingData savingData;
}
