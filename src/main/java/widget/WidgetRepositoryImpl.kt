/*
 * Implements the widget repository over the network endpoint. Methods build a request object where
 * the endpoint needs one, call the endpoint and map the response to domain types with a stateless
 * mapper object. Modify and fetch both yield a Widget, while info yields a WidgetInfoList.
 */
package widget

import app.widget.WidgetApi
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetModification
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetModifyRequest
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetParamRequest
import com.melsavia.bankpocztowy.domain.widget.data.Widget
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import io.reactivex.rxjava3.core.Single
import app.api.widget.WidgetApi as WidgetRepository

class WidgetRepositoryImpl(
    private val endpoint: WidgetApi
): WidgetRepository {

    /**
     * The ids of the chosen savings go unchanged into the request; showSettings and type fill the
     * same modification object.
     */
    override fun modifyWidget(
        savings: List<String>,
        showSettings: Boolean,
        type: WidgetType
    ): Single<Widget> =
        endpoint.modifyWidget(
            MoshiWidgetModifyRequest(
                widget =
                    MoshiWidgetModification(
                        savings = savings,
                        showSettings = showSettings,
                        type = type
                    )
            )
        ).map(ModifyWidgetMapper)

    /**
     * Only the widget type goes into the parameter request, and the response is mapped with
     * GetWidgetMapper.
     */
    override fun fetchWidget(type: WidgetType): Single<Widget> =
        endpoint.getWidgetParam(
            MoshiWidgetParamRequest(
                type = type
            )
        ).map(GetWidgetMapper)

    /**
     * Sends no request object, and the endpoint's response is mapped straight to the info list.
     */
    override fun getWidgetInfo(): Single<WidgetInfoList> =
        endpoint.getWidgetInfo().map(WidgetInfoMapper)
}
