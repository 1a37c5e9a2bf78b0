/*
 * Retrofit interface that POSTs an empty request body to contact/lanleNix and emits the wrapped
 * list of MoshiLanleNixData once as an RxJava Single.
 */
package app.api.contact;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.contact.MoshiLanleNixData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

import retrofit2.http.Body;

import java.util.List;

public interface ContactApi {
   @POST("contact/lanleNix")
   Single<ApiResponse<List<MoshiLanleNixData>>> fetchLanleNix(@Body EmptyRequest emptyRequest);

   abstract class DefaultImpls {
      /**
       * Static helper for callers that leave the request out: when bit 0 of mask is set it passes
       * a new EmptyRequest, otherwise the given one. A non-null handler is rejected with
       * UnsupportedOperationException.
       */
      public static Single fetchLanleNix$default(ContactApi api, EmptyRequest emptyRequest, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchLanleNix");
         }
         return api.fetchLanleNix((mask & 1) != 0 ? new EmptyRequest() : emptyRequest);
      }
   }

}
