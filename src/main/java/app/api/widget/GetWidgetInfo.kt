package app.api.widget

import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import io.reactivex.rxjava3.core.Single as q_2

class GetWidgetInfo(private val repository: WidgetApi) {

    /**
     * The getter reads repository.widgetInfo again on every access; nothing is cached here.
     */
    val widgetInfo: q_2<WidgetInfoList>
        get() = repository.widgetInfo
}
