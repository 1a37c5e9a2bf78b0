package app.network.counterparty;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartiesResponse;
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartyRequest;
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiPushSaveCounterpartyResponse;
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface CounterpartyOrderApi {

    /**
     * Each call sends one request object marked with a_2 to the given path and wraps the reply in
     * ApiResponse.
     */
    @o_2("counterparty/counterparties")
    q_2<ApiResponse<MoshiCounterpartiesResponse>> fetchCounterparties(
            @a_2 MoshiCounterpartyRequest accountNumber
    );

    /**
     * The push reply uses the save-counterparty response type, not an order-specific one.
     */
    @o_2("order/pushOrder")
    q_2<ApiResponse<MoshiPushSaveCounterpartyResponse>> pushOrder(
            @a_2 PushOrderRequestData requestData
    );

}
