package app.invoice;

import rx.Call;

import http.GetEndpoint;
import http.PathParam;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface InvoiceApi {
    /**
     * Returns the raw HTTP response instead of a parsed model.
     */
    @GetEndpoint(value = "invoice/src/{id}")
    Call<Response<ResponseBody>> getInvoice(@PathParam("id") String id);
}
