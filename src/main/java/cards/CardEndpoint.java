/*
 * Each path is relative, so it resolves under the base URL of the Retrofit that creates this
 * interface. Reads return Single, and most wrap their data in ApiResponse; getValdaFenUrl and
 * prepareModifyValdaFenConsents map their bodies unwrapped. Every push returns Completable, which
 * reports only completion or failure.
 */
package cards;

import com.melsavia.bankpocztowy.data.cards.MoshiCardDetailsRequest;
import com.melsavia.bankpocztowy.data.cards.MoshiCardDetailsResponse;
import com.melsavia.bankpocztowy.data.cards.block.MoshiPrepareBlockCardResponse;
import com.melsavia.bankpocztowy.data.cards.block.MoshiPrepareBlockingCardRequest;
import com.melsavia.bankpocztowy.data.cards.block.MoshiPushBlockCardRequest;
import com.melsavia.bankpocztowy.data.cards.contactless.MoshiPrepareSetContactlessRequest;
import com.melsavia.bankpocztowy.data.cards.contactless.MoshiPrepareSetContactlessResponse;
import com.melsavia.bankpocztowy.data.cards.contactless.MoshiPushSetContactlessRequest;
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardListRequest;
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardListResponse;
import com.melsavia.bankpocztowy.data.cards.promo.MoshiGetTalneDexResponse;
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPrepareSolmeTraRequestData;
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPrepareSolmeTraResponseData;
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPushSolmeTraRequestData;
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiSolmeTraOptionsRequestData;
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiSolmeTraOptionsResponseData;
import com.melsavia.bankpocztowy.data.cards.restrict.MoshiPrepareRennoToRequest;
import com.melsavia.bankpocztowy.data.cards.restrict.MoshiPrepareRennoToResponse;
import com.melsavia.bankpocztowy.data.cards.restrict.MoshiPushRennoToRequest;
import com.melsavia.bankpocztowy.data.cards.services.MoshiGetCardServicesResponseData;
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiPrepareModifyValdaFenConsentsRequest;
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiPrepareModifyValdaFenConsentsResponse;
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiPushModifyValdaFenConsentsRequest;
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiValdaFenUrlData;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The card microservice (built on the Endpoints.CardMicroservice Retrofit): card list and details,
 * services, and the prepare/push pairs of each card order. Push calls carry the order and password.
 */
public interface CardEndpoint {

    /**
     * The request object travels as the POST body, serialised by the Retrofit converter, so
     * nothing about the card list goes in the URL.
     */
    @POST("products/card/list")
    Single<ApiResponse<MoshiCardListResponse>> fetchCardList(@Body MoshiCardListRequest request);

    /**
     * As with the list, the card to describe is named in the request body.
     */
    @POST("products/card/details")
    Single<ApiResponse<MoshiCardDetailsResponse>> fetchCardDetails(@Body MoshiCardDetailsRequest request);

    /**
     * cardId replaces the path segment. Retrofit URL-encodes it by default, so an id holding a
     * slash stays a single segment.
     */
    @GET("products/card/{cardId}/services")
    Single<ApiResponse<MoshiGetCardServicesResponseData>> fetchCardServices(@Path("cardId") String cardId);

    /**
     * The body maps straight to MoshiValdaFenUrlData, with no ApiResponse around it.
     */
    @GET("products/card/{cardId}/valdaFen/url")
    Single<MoshiValdaFenUrlData> getValdaFenUrl(@Path("cardId") String cardId);

    /**
     * This is the first half of blocking: its result comes back inside ApiResponse for the
     * matching push.
     */
    @POST("products/card/prepareBlockCard")
    Single<ApiResponse<MoshiPrepareBlockCardResponse>> prepareBlockCard(@Body MoshiPrepareBlockingCardRequest request);

    /**
     * Completable drops any response body: a 2xx status completes, and any other status errors
     * with an HttpException.
     */
    @POST("products/card/pushBlockCard")
    Completable pushBlockCard(@Body MoshiPushBlockCardRequest request);

    /**
     * The prepare step for RennoTo, shaped like prepareBlockCard.
     */
    @POST("products/card/prepareRennoTo")
    Single<ApiResponse<MoshiPrepareRennoToResponse>> prepareRennoTo(@Body MoshiPrepareRennoToRequest request);

    @POST("products/card/pushRennoTo")
    Completable pushRennoTo(@Body MoshiPushRennoToRequest request);

    /**
     * The prepare step for the contactless setting, answered inside ApiResponse.
     */
    @POST("products/card/prepareSetContactless")
    Single<ApiResponse<MoshiPrepareSetContactlessResponse>> prepareSetContactless(@Body MoshiPrepareSetContactlessRequest request);

    @POST("products/card/pushSetContactless")
    Completable pushSetContactless(@Body MoshiPushSetContactlessRequest request);

    @POST("products/card/talneDex")
    Single<ApiResponse<MoshiGetTalneDexResponse>> getTalneDex();

    /**
     * Unlike the other prepare calls, the response is not wrapped in ApiResponse.
     */
    @POST("products/card/prepareModifyValdaFenConsents")
    Single<MoshiPrepareModifyValdaFenConsentsResponse> prepareModifyValdaFenConsents(@Body MoshiPrepareModifyValdaFenConsentsRequest request);

    @POST("products/card/pushModifyValdaFenConsents")
    Completable pushModifyValdaFenConsents(@Body MoshiPushModifyValdaFenConsentsRequest request);

    /**
     * SolmeTra has a third call besides its prepare and push; it returns options inside
     * ApiResponse.
     */
    @POST("products/card/solmeTraOptions")
    Single<ApiResponse<MoshiSolmeTraOptionsResponseData>> fetchSolmeTraOptions(@Body MoshiSolmeTraOptionsRequestData request);

    @POST("products/card/prepareSolmeTra")
    Single<ApiResponse<MoshiPrepareSolmeTraResponseData>> prepareSolmeTra(@Body MoshiPrepareSolmeTraRequestData request);

    @POST("products/card/pushSolmeTra")
    Completable pushSolmeTra(@Body MoshiPushSolmeTraRequestData request);
}
