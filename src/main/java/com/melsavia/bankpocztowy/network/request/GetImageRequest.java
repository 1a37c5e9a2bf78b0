/*
 * Downloads raw bytes from the URL given at construction, decodes them into a Bitmap and wraps it
 * in GetImageResponse. The cache key includes the URL, so each image address is cached separately.
 */
package com.melsavia.bankpocztowy.network.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;

import io.reactivex.rxjava3.core.Single;

public class GetImageRequest extends CacheableRequest<GetImageResponse> {

    private final String url;

    public GetImageRequest(String url) {
        super(GetImageResponse.class);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey() + " " + getUrl();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Single<GetImageResponse> loadDataFromNetwork(ApiClient networkService) {
        // observeOn moves the decoding onto the computation scheduler. decodeByteArray returns
        // null for bytes it cannot decode, so the response can hold a null bitmap.
        return networkService.<byte[]>get(getUrl(), byte[].class).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).map((response) -> {
            Bitmap bm = BitmapFactory.decodeByteArray(response, 0, response.length);
            return new GetImageResponse(bm);
        });
    }
}
