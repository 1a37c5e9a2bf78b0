/*
 * Downloads a file with GET from a full URL supplied at call time, emitting the raw response body
 * once.
 */
package network.files;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface FileDownloadApi {
    @GET
    Single<ResponseBody> downloadFile(@Url String fileUrl);
}
