package app.transfer;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.transfer.params.MoshiTransferParams;
import com.melsavia.bankpocztowy.data.transfer.params.MoshiTransferParamsRequestData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The bank's transfer parameters (limits, fees, available modes) for one transfer type. */
public interface TransferParamsEndpoint {

    @POST("transfer/transferParams")
    Single<ApiResponse<MoshiTransferParams>> getTransferParams(@Body MoshiTransferParamsRequestData data);
}
