package app.order3;

import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData;

import ij.q_2;

public interface TransferOrderApi {

    q_2 createOrder(TransferOrderData transferOrderData);

    /**
     * Takes the same order data as createOrder, plus two codes passed as strings.
     */
    q_2 createOrderWithCodes(
        TransferOrderData transferOrderData,
        String signCode,
        String deviceSecretCode);
}
