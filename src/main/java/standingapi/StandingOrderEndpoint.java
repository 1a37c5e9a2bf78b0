/*
 * Retrofit interface for the standing-order calls. Each method POSTs its request object as the
 * body and answers with a Single of the bank's ApiResponse wrapper around the matching response
 * data.
 */
package standingapi;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderRequestData;
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderResponseData;
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrdersRequestData;
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrdersResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The standing orders of a product (or of all products), and one standing order by its ids.
 */
public interface StandingOrderEndpoint {

    /**
     * Nothing that selects the orders goes in the path or headers; it all travels in the request
     * object.
     */
    @POST("transfer/standingOrders")
    Single<ApiResponse<MoshiStandingOrdersResponseData>> getStandingOrders(
            @Body MoshiStandingOrdersRequestData requestData
    );

    @POST("transfer/standingOrder")
    Single<ApiResponse<MoshiStandingOrderResponseData>> getStandingOrder(
            @Body MoshiStandingOrderRequestData requestData
    );
}
