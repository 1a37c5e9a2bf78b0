/*
 * Retrofit interface whose one call posts a MoshiBankRequestData body to transfer/bankData and
 * emits the reply, wrapped in ApiResponse, once as a Single.
 */
package app.network.bankdata;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankData;
import com.melsavia.bankpocztowy.data.transfer.bankData.MoshiBankRequestData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BankDataApi {

    @POST("transfer/bankData")
    Single<ApiResponse<MoshiBankData>> fetchBankData(@Body MoshiBankRequestData data);
}
