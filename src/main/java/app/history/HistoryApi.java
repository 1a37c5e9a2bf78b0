package app.history;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryDownloadConfirmationRequestData;
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryRequestData;
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryResponseData;

import ij.q_2;

import im.o_2;

import im.a_2;

import retrofit2.b0_2;

/**
 * The three fetch methods share request and response types and differ only by path, so changing
 * either type affects all three.
 */
public interface HistoryApi {

    @o_2("history/executed")
    q_2<ApiResponse<MoshiHistoryResponseData>> fetchExecutedHistory(@a_2 MoshiHistoryRequestData requestData);

    @o_2("history/executed4Loan")
    q_2<ApiResponse<MoshiHistoryResponseData>> fetchExecutedLoanHistory(@a_2 MoshiHistoryRequestData requestData);

    @o_2("history/rejected")
    q_2<ApiResponse<MoshiHistoryResponseData>> fetchRejectedHistory(@a_2 MoshiHistoryRequestData requestData);

    /**
     * Unlike the fetch calls, this result is not wrapped in ApiResponse.
     */
    @o_2("history/executed/operations/print")
    q_2<b0_2<okhttp3.b0_2>> printExecutedOperations(@a_2 MoshiHistoryDownloadConfirmationRequestData requestData);

}
