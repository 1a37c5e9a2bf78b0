package app.product.api;

import com.melsavia.bankpocztowy.data.product.network.MoshiModifyProductNameRequest;

import ij.a_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductNameApi {

    /**
     * Retrofit POST to products/modifyName; the request object is sent as the JSON body.
     */
    @POST("products/modifyName")
    a_2 modifyProductName(@Body MoshiModifyProductNameRequest modifyProductNameRequest);
}
