package app.api.holds;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.holds.MoshiHoldsData;

import ij.q_2;

import im.f_2;
import im.s_2;

/**
 * The name given with productId must match the {productId} path segment.
 */
public interface PendingHoldsApi {
    @f_2("api/transaction/pending/{productId}")
    q_2<ApiResponse<MoshiHoldsData>> getPendingHolds(@s_2("productId") String productId);
}
