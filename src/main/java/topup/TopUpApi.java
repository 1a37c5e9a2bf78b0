package topup;

import apierrors.ErrorBodyType;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiGetTopUpOperatorsResponseData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiPushTopUpTransferOrderRequest;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpTransferOrderData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpTransferOrderResponseData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiVerifyTopUpOperatorRequestData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiVerifyTopUpOperatorResponseData;
import com.melsavia.bankpocztowy.data.transfer.topup.TopUpBaseErrorResponseData;

import ij.g_2;
import ij.q_2;

import im.o_2;

public interface TopUpApi {
    @o_2("topup/operators")
    q_2<ApiResponse<MoshiGetTopUpOperatorsResponseData>> getTopUpOperators(@im.a_2 EmptyRequest emptyRequest);

    @o_2("order/pushOrder")
    ij.a_2 pushTopUpOrder(@im.a_2 MoshiPushTopUpTransferOrderRequest moshiPushTopUpTransferOrderRequest);

    /**
     * This call and verifyTopUpOperator name TopUpBaseErrorResponseData as their error body type.
     * The other top-up calls carry no such tag.
     */
    @o_2("order/prepareOrder")
    @ErrorBodyType(clazz = TopUpBaseErrorResponseData.class)
    q_2<ApiResponse<MoshiTopUpTransferOrderResponseData>> prepareTopUpOrder(@im.a_2 MoshiTopUpTransferOrderData moshiTopUpTransferOrderData);

    @o_2("topup/operatorData")
    @ErrorBodyType(clazz = TopUpBaseErrorResponseData.class)
    g_2<ApiResponse<MoshiVerifyTopUpOperatorResponseData>> verifyTopUpOperator(@im.a_2 MoshiVerifyTopUpOperatorRequestData moshiVerifyTopUpOperatorRequestData);

    /**
     * Static helper that supplies the omitted arguments for getTopUpOperators. The int mask tells
     * it which arguments the caller left out.
     */
    abstract class DefaultImpls {
        // Bit 0 of the mask selects the default EmptyRequest argument.
        public static q_2 getTopUpOperators$default(TopUpApi topUpApi, EmptyRequest emptyRequest, int i, Object obj) {
            // A non-null last argument marks a super call, which this helper always rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTopUpOperators");
            }
            // When bit 0 is set, the passed request is replaced even if it is non-null. For
            // example, mask 1 together with a caller's request still sends a fresh EmptyRequest.
            if ((i & 1) != 0) {
                emptyRequest = new EmptyRequest();
            }
            return topUpApi.getTopUpOperators(emptyRequest);
        }
    }
}
