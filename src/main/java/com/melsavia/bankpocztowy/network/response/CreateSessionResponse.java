/*
 * Makes hasError also fail replies that carry no error code but lack a payload or a session id.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.response.CreateSessionResponseData;

public final class CreateSessionResponse extends BaseResponse<CreateSessionResponseData> {

	private static final String TAG = CreateSessionResponse.class.getSimpleName();

	@Override
	public boolean hasError() {
		boolean hasError = super.hasError();

		if (!hasError && !responseHasSession()) {

			// Stored in the response, so getErrorCode shows INVALID_RESPONSE only after hasError
			// has run.
			errorCode = ErrorCode.INVALID_RESPONSE;
			hasError = true;

		}

		return hasError;

	}

	private boolean responseHasSession() {
		return getData() != null && getData().getSessionId() != null;
	}
}
