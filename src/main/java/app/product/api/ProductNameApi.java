/*
 * Retrofit interface that POSTs the request object as the body to products/modifyName, with a
 * Completable that signals only success or error.
 */
package app.product.api;

import com.melsavia.bankpocztowy.data.product.network.MoshiModifyProductNameRequest;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductNameApi {

    @POST("products/modifyName")
    Completable modifyProductName(@Body MoshiModifyProductNameRequest modifyProductNameRequest);
}
