package sepatransfer;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.transfer.sepa.network.MoshiEvneZaRequestData;
import com.melsavia.bankpocztowy.data.transfer.sepa.network.MoshiEvneZaResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The foreign bank lookup of a SEPA transfer, on the web service's path that ServiceUrls.getEvneZaData names.
 */
public interface SepaTransferEndpoint {

    @POST("v2/transfer/foreignBankData")
    Single<ApiResponse<MoshiEvneZaResponse>> getEvneZaData(@Body MoshiEvneZaRequestData data);
}
