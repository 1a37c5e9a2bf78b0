package api;

import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPrepare;
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPrepareResponse;
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPush;
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPushResult;
import com.melsavia.bankpocztowy.cards.limits.common.GetCardLimitsRequest;
import com.melsavia.bankpocztowy.cards.limits.common.GetCardLimitsResultData;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A card's limits: read them, prepare a change (the bank checks the new values and gives an
 * order), then push the order with the password.
 */
public interface CardLimitsEndpoint {

    @POST("products/card/limits")
    Single<ApiResponse<GetCardLimitsResultData>> getCardLimits(@Body GetCardLimitsRequest request);

    @POST("products/card/prepareChangeLimits")
    Single<ApiResponse<ChangeLimitsPrepareResponse>> prepare(@Body ChangeLimitsPrepare request);

    @POST("products/card/pushChangeLimits")
    Single<ApiResponse<ChangeLimitsPushResult>> putOneTimeChangeLimits(@Body ChangeLimitsPush push);
}
