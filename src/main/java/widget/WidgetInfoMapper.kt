/*
 * Stateless mapper turning a widget info list API response into the domain widget info list.
 */
package widget

import app.widget.mapping.toWidgetInfoList
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetInfoList
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import io.reactivex.rxjava3.functions.Function

internal object WidgetInfoMapper : Function<ApiResponse<MoshiWidgetInfoList>, WidgetInfoList> {

    private fun toWidgetInfo(t: ApiResponse<MoshiWidgetInfoList>): WidgetInfoList {
        // Converts the whole data payload, unlike the widget mappers, which read only its widget
        // field.
        return t.data.toWidgetInfoList()
    }

    override fun apply(t: ApiResponse<MoshiWidgetInfoList>): WidgetInfoList {
        return toWidgetInfo(t)
    }
}
