package app.order3;

import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData;

import io.reactivex.rxjava3.core.Single;

public interface TransferOrderApi {

    Single createOrder(TransferOrderData transferOrderData);

    /**
     * Takes the same order data as createOrder, plus two codes passed as strings.
     */
    Single createOrderWithCodes(
        TransferOrderData transferOrderData,
        String signCode,
        String deviceSecretCode);
}
