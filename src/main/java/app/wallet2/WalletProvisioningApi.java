/*
 * Retrofit endpoints for card wallet provisioning: a status read plus PUT and POST calls on the
 * same Google provisions path. The two writes differ in their body and response types, and every
 * result is wrapped in ApiResponse.
 */
package app.wallet2;

import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPostWalletProvisionRequestData;
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPostWalletProvisionResponseData;
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPutWalletProvisionRequestData;
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiPutWalletProvisionResponseData;
import com.melsavia.bankpocztowy.data.cards.wallet.MoshiWalletProvisioningData;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Body;

public interface WalletProvisioningApi {
    @GET(value = "products/card/wallets/provisions/status")
    Single<ApiResponse<MoshiWalletProvisioningData>> getProvisionStatus();

    @PUT(value = "products/card/wallets/google/provisions")
    Single<ApiResponse<MoshiPutWalletProvisionResponseData>> putProvision(@Body MoshiPutWalletProvisionRequestData requestBody);

    @POST(value = "products/card/wallets/google/provisions")
    Single<ApiResponse<MoshiPostWalletProvisionResponseData>> postProvision(@Body MoshiPostWalletProvisionRequestData requestBody);
}
