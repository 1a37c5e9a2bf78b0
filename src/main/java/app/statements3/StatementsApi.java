/*
 * Retrofit endpoints for customer statements: fetching statement groups and a two-step modify,
 * with a POST that prepares and returns data and a PUT that pushes the change.
 */
package app.statements3;

import com.melsavia.bankpocztowy.data.statements.MoshiPrepareModifyStatementsRequestData;
import com.melsavia.bankpocztowy.data.statements.MoshiPrepareModifyStatementsResponseData;
import com.melsavia.bankpocztowy.data.statements.MoshiPushModifyStatementsRequestData;
import com.melsavia.bankpocztowy.data.statements.MoshiStatementsGroupData;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Body;

import java.util.List;

public interface StatementsApi {
    /**
     * POST on the modify path returns prepare data, while the PUT below on the same path returns
     * no body.
     */
    @POST(value = "api/customer/statements/modify")
    Single<MoshiPrepareModifyStatementsResponseData> prepareModify(@Body MoshiPrepareModifyStatementsRequestData requestBody);

    @GET(value = "api/customer/statements/{groupIds}")
    Single<List<MoshiStatementsGroupData>> getStatementGroups(@Path("groupIds") String groupIds, @Query("productId") String productId);

    @PUT(value = "api/customer/statements/modify")
    Completable pushModify(@Body MoshiPushModifyStatementsRequestData requestBody);
}
