package app.api.widget

import ij.q_2

class GetWidgetInfo(private val repository: WidgetApi) {

    /**
     * The getter reads repository.widgetInfo again on every access; nothing is cached here.
     */
    val widgetInfo: q_2<*>
        get() = repository.widgetInfo
}
