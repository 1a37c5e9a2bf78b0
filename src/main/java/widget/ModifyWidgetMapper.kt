package widget

import app.widget.mapping.toWidget
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetResponseData
import io.reactivex.rxjava3.functions.Function as l_2
import widgetmodel.Widget

/**
 * Reads only rawData.widget from the modify response, with the same steps as GetWidgetMapper.
 */
object ModifyWidgetMapper : l_2<ApiResponse<MoshiWidgetResponseData>, Widget> {

    private fun toWidget(t: ApiResponse<MoshiWidgetResponseData>): Widget {
        val rawResponse = t.rawData
        return toWidget(widget = rawResponse.widget)
    }

    override fun apply(t: ApiResponse<MoshiWidgetResponseData>): Widget {
        return toWidget(t)
    }
}
