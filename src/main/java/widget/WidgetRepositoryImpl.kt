package widget

import app.api.widget.WidgetApi
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetModification
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetModifyRequest
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetParamRequest
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetSaving
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import io.reactivex.rxjava3.core.Single as q_2
import widgetdomain.WidgetRepository
import widgetmodel.Widget

/**
 * Widget repository over WidgetApi; each call wraps its arguments in a request model and hands the
 * response to a dedicated mapper object.
 */
class WidgetRepositoryImpl(
    private val endpoint: WidgetApi
): WidgetRepository {

    /**
     * The savings list goes unchanged into the request's parameters; isPrimary and type fill the
     * same modification object.
     */
    override fun modifyWidget(
        savings: List<MoshiWidgetSaving>,
        isPrimary: Boolean,
        type: WidgetType
    ): q_2<Widget> =
        endpoint.modifyWidget(
            MoshiWidgetModifyRequest(
                widget =
                    MoshiWidgetModification(
                        parameters = savings,
                        isPrimary = isPrimary,
                        layoutType = type
                    )
            )
        ).map(ModifyWidgetMapper)

    /**
     * Widget parameters are requested by layout type alone.
     */
    override fun getWidget(type: WidgetType): q_2<Widget> =
        endpoint.getWidgetParam(
            MoshiWidgetParamRequest(
                type = type
            )
        ).map(GetWidgetMapper)

    override fun getWidgetInfo(): q_2<WidgetInfoList> =
        endpoint.getWidgetInfo().map(WidgetInfoMapper)
}
