/*
 * A Retrofit interface for two POST calls about future-dated transfers, each taking a request body
 * and returning a Single that emits the ApiResponse wrapper once.
 */
package endpoints;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperationRequestData;
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperationResponseData;
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperationsRequestData;
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperationsResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The future-dated transfers: one page of them, and one transfer by its id.
 */
public interface FutureTransferOperationsEndpoint {

    /**
     * The path is relative to the Retrofit base URL, and the request data is sent as the body.
     */
    @POST("transfer/futureTransfers")
    Single<ApiResponse<MoshiFutureTransferOperationsResponseData>> getFutureTransferOperations(
            @Body MoshiFutureTransferOperationsRequestData requestData
    );

    /**
     * Uses the same call pattern as the list call, with a single-transfer request and response
     * type.
     */
    @POST("transfer/futureTransfer")
    Single<ApiResponse<MoshiFutureTransferOperationResponseData>> getFutureTransferOperation(
            @Body MoshiFutureTransferOperationRequestData requestData
    );
}
