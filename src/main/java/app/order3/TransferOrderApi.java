package app.order3;

import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResponse;
import com.melsavia.bankpocztowy.domain.transfer.order.data.PushTransferOrderResponse;
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData;

import io.reactivex.rxjava3.core.Single;

public interface TransferOrderApi {

    Single<PrepareTransferOrderResponse> prepareOrder(TransferOrderData transferOrderData);

    /**
     * Takes the same order data as prepareOrder, plus the prepared order's id and the password.
     */
    Single<PushTransferOrderResponse> pushOrder(
        TransferOrderData transferOrderData,
        String orderId,
        String password);
}
