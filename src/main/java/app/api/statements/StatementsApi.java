package app.api.statements;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementsResponse;

import async.Call;

import http.HttpEndpoint;

import http.RequestBody;

public interface StatementsApi {
   @HttpEndpoint("statement/list")
   Call<com.melsavia.bankpocztowy.data.commons.ApiResponse<MoshiStatementsResponse>> getStatements(@RequestBody EmptyRequest emptyRequest);

   abstract class DefaultImpls {
      /**
       * When bit 0 of mask is set, the caller omitted emptyRequest and a fresh EmptyRequest is
       * used instead. A non-null handler always throws.
       */
      public static Call getStatements$default(StatementsApi api, EmptyRequest emptyRequest, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStatements");
         }
         return api.getStatements((mask & 1) != 0 ? new EmptyRequest() : emptyRequest);
      }
   }

}
