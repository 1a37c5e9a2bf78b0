package app.api;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.transfer.availability.MoshiTransferAvailabilityResponse;

import ij.q_2;

import http.HttpEndpoint;

public interface TransferApi {

	/**
	 * The path comes from the annotation, and the call takes no arguments.
	 */
	@HttpEndpoint("transfer/transferAvailability")
	q_2<ApiResponse<MoshiTransferAvailabilityResponse>> getTransferAvailability();

}
