package app.pdf.download;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Returns the whole Response, so callers can check status and headers, not just the body.
 */
public interface CardDetailsApi {
    // Fetches the raw response body from the given address
    @GET
    Single<Response<ResponseBody>> fetch(@Url String url);

}
