/*
 * Stateless mapper from a modify-widget API response to the domain widget, for use in Single.map.
 */
package widget

import app.widget.mapping.toWidget
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetResponseData
import io.reactivex.rxjava3.functions.Function
import com.melsavia.bankpocztowy.domain.widget.data.Widget

internal object ModifyWidgetMapper : Function<ApiResponse<MoshiWidgetResponseData>, Widget> {

    private fun toWidget(t: ApiResponse<MoshiWidgetResponseData>): Widget {
        // Unwraps the response data and converts its widget with the imported toWidget extension,
        // not this private member.
        return t.data.widget.toWidget()
    }

    override fun apply(t: ApiResponse<MoshiWidgetResponseData>): Widget {
        return toWidget(t)
    }
}
