/*
 * Retrofit declarations for peer-to-peer transfer calls; each sends its request object as the body
 * and returns an RxJava type.
 */
package app.blik;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pContactsRequestData;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pContactsResponseData;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPostP2pTransferRequest;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPostP2pTransferResponse;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPutP2pTransferRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Body;

public interface BlikP2pApi {
    /**
     * Completable: the caller learns only success or failure, with no body.
     */
    @PUT("api/blik/p2p")
    io.reactivex.rxjava3.core.Completable putP2pTransfer(@Body MoshiPutP2pTransferRequest moshiPutP2pTransferRequest);

    @POST("api/blik/p2p")
    Single<ApiResponse<MoshiPostP2pTransferResponse>> postP2pTransfer(@Body MoshiPostP2pTransferRequest moshiPostP2pTransferRequest);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the two calls above.
     */
    @POST("/api/blik/p2p/contacts2")
    Single<ApiResponse<MoshiBlikP2pContactsResponseData>> postP2pContacts(@Body MoshiBlikP2pContactsRequestData moshiBlikP2pContactsRequestData);
}
