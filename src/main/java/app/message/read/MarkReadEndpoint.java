package app.message.read;

import com.melsavia.bankpocztowy.data.message.details.MoshiMarkReadRequest;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Marks one message read on the bank's side (MarkReadAdapter's endpoint). */
public interface MarkReadEndpoint {
    @POST("msg/markAsRead")
    Completable markAsRead(@Body MoshiMarkReadRequest body);
}
