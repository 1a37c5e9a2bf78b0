/*
 * Retrofit service interface for reading widget information and parameters and for modifying a
 * widget. All three endpoints use POST and return ApiResponse-wrapped Moshi data through RxJava
 * Singles.
 */
package app.widget;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetInfoList;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetModifyRequest;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetParamRequest;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

import retrofit2.http.Body;

public interface WidgetApi {

    /**
     * This POST sends no request body.
     */
    @POST("widgets/widgetInfo")
    Single<ApiResponse<MoshiWidgetInfoList>> getWidgetInfo();

    @POST("widgets/widgetParam")
    Single<ApiResponse<MoshiWidgetResponseData>> getWidgetParam(@Body MoshiWidgetParamRequest request);

    /**
     * Shares its response type with getWidgetParam.
     */
    @POST("widgets/modifyWidget")
    Single<ApiResponse<MoshiWidgetResponseData>> modifyWidget(@Body MoshiWidgetModifyRequest request);

}
