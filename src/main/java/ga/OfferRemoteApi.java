package ga;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.offers.MoshiOffersForGroup;
import com.melsavia.bankpocztowy.data.offers.MoshiOffersResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The web service's offers of one group, in the data layer's Moshi form.
 */
public interface OfferRemoteApi {

    @POST("offer/offerListForGroup")
    Single<ApiResponse<MoshiOffersResponse>> getOffersForGroup(@Body MoshiOffersForGroup request);
}
