package app.statements3;

import com.melsavia.bankpocztowy.data.statements.MoshiPrepareModifyStatementsRequestData;
import com.melsavia.bankpocztowy.data.statements.MoshiPrepareModifyStatementsResponseData;
import com.melsavia.bankpocztowy.data.statements.MoshiPushModifyStatementsRequestData;
import com.melsavia.bankpocztowy.data.statements.MoshiStatementsGroupData;

import rx.Call;
import rx.Completable;

import http.GetEndpoint;
import http.HttpEndpoint;
import http.PathParam;
import http.PutEndpoint;
import http.QueryParam;
import http.RequestBody;

import java.util.List;

public interface StatementsApi {
    /**
     * POST on this path prepares a change, and the PUT below pushes it.
     */
    @HttpEndpoint(value = "api/customer/statements/modify")
    Call<MoshiPrepareModifyStatementsResponseData> prepareModify(@RequestBody MoshiPrepareModifyStatementsRequestData requestBody);

    /**
     * All group ids go into one path segment as a single string. The product id goes in the query.
     */
    @GetEndpoint(value = "api/customer/statements/{groupIds}")
    Call<List<MoshiStatementsGroupData>> getStatementGroups(@PathParam("groupIds") String groupIds, @QueryParam("productId") String productId);

    /**
     * Same path as prepareModify but sent as PUT. It yields no body, only completion or an error.
     */
    @PutEndpoint(value = "api/customer/statements/modify")
    Completable pushModify(@RequestBody MoshiPushModifyStatementsRequestData requestBody);
}
