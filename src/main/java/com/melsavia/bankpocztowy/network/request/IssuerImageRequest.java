/*
 * Downloads an image with a GET to a URL derived from the request data's issuer image URL. It
 * decodes the bytes into a Bitmap on RxJava's computation scheduler and wraps the result in
 * GetImageResponse. getUrl feeds both the download and the cache key, so each image URL gets its
 * own key.
 */
package com.melsavia.bankpocztowy.network.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.IssuerImageRequestData;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import io.reactivex.rxjava3.core.Single;

public class IssuerImageRequest extends CacheableRequest<GetImageResponse> {

    /**
     * Final, and must be non-null: getUrl, and through it getCacheKey, reads its image URL.
     */
    private final IssuerImageRequestData requestData;

    public IssuerImageRequest(IssuerImageRequestData requestData) {
        super(GetImageResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getCacheKey() {
        // Appends the resolved URL to the base key with a space, so base key K and URL U give "K
        // U".
        return super.getCacheKey() + " " + getUrl();
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.issuerImageUrl(requestData.getIssuerImageURL()));
    }

    @Override
    public Single<GetImageResponse> loadDataFromNetwork(ApiClient apiClient) {
        // download the raw image bytes and decode them into a bitmap
        return apiClient.get(getUrl(), byte[].class)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .map(bytes -> {
                    // decodeByteArray returns null when the bytes are not a decodable image, so
                    // the response can carry a null Bitmap.
                    Bitmap   bitmap   = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    GetImageResponse response = new GetImageResponse(bitmap);
                    return response;
                });
    }
}
