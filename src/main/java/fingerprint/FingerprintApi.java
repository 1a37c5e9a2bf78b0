package fingerprint;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.fingerprint.FingerprintAvailableResponseData;

import ij.q_2;

import im.o_2;

public interface FingerprintApi {
    /**
     * Pre-login call with no request body.
     */
    @o_2("prelogin/fingerprint")
    q_2<ApiResponse<FingerprintAvailableResponseData>> getFingerprintAvailable();
}
