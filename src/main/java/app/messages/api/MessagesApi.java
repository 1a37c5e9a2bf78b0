/*
 * Retrofit interface for the message endpoints. Both calls are POSTs, one sending a filter body to
 * the phrase-filter path and one with no body, and each returns an ApiResponse list of messages as
 * a Single.
 */
package app.messages.api;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.message.list.network.MoshiFilterMessages;
import com.melsavia.bankpocztowy.data.message.list.network.MoshiMessage;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface MessagesApi {
    @POST("msg/filterMessagesByPhrase")
    Single<ApiResponse<List<MoshiMessage>>> filterMessagesByPhrase(
            @Body MoshiFilterMessages body
    );

    @POST("msg/userMessages")
    Single<ApiResponse<List<MoshiMessage>>> getMessagesList();
}
