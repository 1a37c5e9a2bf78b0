/*
 * Retrofit declaration of a single bodiless POST to prelogin/fingerprint that emits one
 * ApiResponse wrapping FingerprintAvailableResponseData.
 */
package fingerprint;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.fingerprint.FingerprintAvailableResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

public interface FingerprintApi {
    @POST("prelogin/fingerprint")
    Single<ApiResponse<FingerprintAvailableResponseData>> getFingerprintAvailable();
}
