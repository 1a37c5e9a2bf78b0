/*
 * Each read of widgetInfo asks the repository again and returns its Single unmapped.
 */
package app.api.widget

import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import io.reactivex.rxjava3.core.Single

class GetWidgetInfo(private val repository: WidgetApi) {

    val widgetInfo: Single<WidgetInfoList>
        get() = repository.widgetInfo
}
