/*
 * Retrofit declarations for the Blik calls. Three calls share the pre/blik/transactions path and
 * differ only by HTTP verb, and a separate path creates tickets.
 */
package blik2;

import com.melsavia.bankpocztowy.data.blik.ticket.MoshiBlikTicketData;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiGetTransactionsResponse;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationRequest;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationResponse;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPutTransactionConfirmationRequest;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface BlikTransactionApi {
    /**
     * PUT sends a confirmation body and returns a Completable, so the caller learns only that the
     * call completed or failed, with no response payload.
     */
    @PUT("pre/blik/transactions")
    io.reactivex.rxjava3.core.Completable putTransactionConfirmation(@retrofit2.http.Body MoshiPutTransactionConfirmationRequest moshiPutTransactionConfirmationRequest);

    @POST("pre/blik/transactions")
    Single<ApiResponse<MoshiPostTransactionConfirmationResponse>> postTransactionConfirmation(@retrofit2.http.Body MoshiPostTransactionConfirmationRequest moshiPostTransactionConfirmationRequest);

    /**
     * GET takes no body or parameters and emits the transaction list wrapped in ApiResponse.
     */
    @GET("pre/blik/transactions")
    Single<ApiResponse<MoshiGetTransactionsResponse>> getBlikTransactions();

    /**
     * Creating a ticket is a POST with no request body.
     */
    @POST("pre/blik/tickets")
    Single<ApiResponse<MoshiBlikTicketData>> createBlikTicket();
}
