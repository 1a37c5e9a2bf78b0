package app.pdf.download;

import ij.q_2;

import im.f_2;
import im.y_2;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Returns the whole Response, so callers can check status and headers, not just the body.
 */
public interface CardDetailsApi {
    // Fetches the raw response body from the given address
    @f_2
    q_2<Response<ResponseBody>> fetch(@y_2 String url);

}
