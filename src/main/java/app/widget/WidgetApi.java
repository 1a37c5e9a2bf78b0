package app.widget;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetInfoList;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetModifyRequest;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetParamRequest;
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetResponseData;

import ij.q_2;

import im.o_2;

import im.a_2;

public interface WidgetApi {

    /**
     * Takes no argument, unlike the two calls below.
     */
    @o_2("widgets/widgetInfo")
    q_2<ApiResponse<MoshiWidgetInfoList>> getWidgetInfo();

    /**
     * This call and modifyWidget return the same MoshiWidgetResponseData type, so changing it
     * affects both.
     */
    @o_2("widgets/widgetParam")
    q_2<ApiResponse<MoshiWidgetResponseData>> getWidgetParam(@a_2 MoshiWidgetParamRequest request);

    @o_2("widgets/modifyWidget")
    q_2<ApiResponse<MoshiWidgetResponseData>> modifyWidget(@a_2 MoshiWidgetModifyRequest request);

}
