/*
 * Wraps a single SavingData and, unlike most sibling responses here, extends no base response
 * type.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.SavingData;

import lombok.Data;

@Data
public class ModifySavingLoadResponseData {
    private SavingData savingData;
}
