package blik2;

import com.melsavia.bankpocztowy.data.blik.ticket.MoshiBlikTicketData;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiGetTransactionsResponse;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationRequest;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationResponse;
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPutTransactionConfirmationRequest;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import ij.q_2;

import im.f_2;
import im.o_2;
import im.p_2;

/**
 * Endpoints for BLIK transactions and tickets. The three transaction calls share one path and
 * differ only in their annotation and in whether they take a body.
 */
public interface BlikTransactionApi {
    @p_2("pre/blik/transactions")
    ij.a_2 putTransactionConfirmation(@im.a_2 MoshiPutTransactionConfirmationRequest moshiPutTransactionConfirmationRequest);

    @o_2("pre/blik/transactions")
    q_2<ApiResponse<MoshiPostTransactionConfirmationResponse>> postTransactionConfirmation(@im.a_2 MoshiPostTransactionConfirmationRequest moshiPostTransactionConfirmationRequest);

    @f_2("pre/blik/transactions")
    q_2<ApiResponse<MoshiGetTransactionsResponse>> getBlikTransactions();

    /**
     * Takes no request body, unlike the two confirmation calls.
     */
    @o_2("pre/blik/tickets")
    q_2<ApiResponse<MoshiBlikTicketData>> createBlikTicket();
}
