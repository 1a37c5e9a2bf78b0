/*
 * Retrofit interface that POSTs an empty request body to statement/list and emits the wrapped
 * statements response once as an RxJava Single.
 */
package app.api.statements;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementsResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

import retrofit2.http.Body;

public interface StatementsApi {
   @POST("statement/list")
   Single<com.melsavia.bankpocztowy.data.commons.ApiResponse<MoshiStatementsResponse>> getStatements(@Body EmptyRequest emptyRequest);

   abstract class DefaultImpls {
      /**
       * Static helper for callers that leave the request out: if bit 0 of mask is set, a fresh
       * EmptyRequest replaces the argument, otherwise the argument is passed on. A non-null
       * handler throws UnsupportedOperationException.
       */
      public static Single getStatements$default(StatementsApi api, EmptyRequest emptyRequest, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStatements");
         }
         return api.getStatements((mask & 1) != 0 ? new EmptyRequest() : emptyRequest);
      }
   }

}
