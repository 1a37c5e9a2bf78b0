/*
 * Request body carrying one transfer-check flag, created through of().
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The private constructor leaves of() as the only way to create an instance outside this class.
 */
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class SetTransferCheckRequestData {

    private Boolean transferCheckStatus;

    public static SetTransferCheckRequestData of(Boolean transferCheckStatus) {

        return new SetTransferCheckRequestData(transferCheckStatus);
    }
}
