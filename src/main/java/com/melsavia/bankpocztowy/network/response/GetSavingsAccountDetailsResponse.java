/*
 * Fails hasError with INVALID_RESPONSE when no error code came back yet the payload, its saving
 * details or their account details are missing.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

public class GetSavingsAccountDetailsResponse extends BaseResponse<GetSavingAccountDetailsResponseData> {

	private static final String TAG = "AccountsDetailsResponse";

	@Override public boolean hasError() {
		boolean hasError = super.hasError();
		if (!hasError && (getData() == null || getData().getSavingDetails() == null
				|| getData().getSavingDetails().getAccountDetails() == null)) {
			// Stored in the response, so getErrorCode shows this only after hasError has run.
			errorCode = ErrorCode.INVALID_RESPONSE;
			hasError = true;
		}
		return hasError;

	}
}
