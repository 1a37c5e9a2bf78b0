/*
 * Retrofit service with one POST call to transfer/transferAvailability, whose wrapped availability
 * response arrives once as an RxJava Single.
 */
package app.api;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.transfer.availability.MoshiTransferAvailabilityResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

public interface TransferApi {

	@POST("transfer/transferAvailability")
	Single<ApiResponse<MoshiTransferAvailabilityResponse>> getTransferAvailability();

}
