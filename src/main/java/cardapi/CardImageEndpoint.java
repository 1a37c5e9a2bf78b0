package cardapi;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches a card's picture from the imageLink of its details; the caller decodes the body.
 */
public interface CardImageEndpoint {

    @GET
    Single<ResponseBody> fetchCardImage(@Url String imageLink);
}
