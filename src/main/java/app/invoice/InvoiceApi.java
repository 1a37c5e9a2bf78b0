/*
 * Retrofit call that fetches an invoice by id as a raw response body, so the caller sees the
 * status code and the bytes.
 */
package app.invoice;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface InvoiceApi {
    @GET(value = "invoice/src/{id}")
    Single<Response<ResponseBody>> getInvoice(@Path("id") String id);
}
