/*
 * Order body that sets a device's fingerprint login, fingerprint and transfer-authorisation flags,
 * tagged as a CHANGE_FINGERPRINT order.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import lombok.Data;

@Data
public class ChangeFingerprintOrder extends Order {
    /**
     * The Boolean wrappers stay null when not set.
     */
    private String deviceId;
    private Boolean fingerprintLoginSet;
    private Boolean fingerprintSet;
    private Boolean fingerprintTransferAuthSet;

    @Override
    protected OrderType getOrderType() {
        return OrderType.CHANGE_FINGERPRINT;
    }
}
