/*
 * Fetches one widget by passing its type to the WidgetApi's fetchWidget and returning that Single
 * untouched.
 */
package app.api.widget

import com.melsavia.bankpocztowy.domain.widget.data.Widget
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import io.reactivex.rxjava3.core.Single

class GetWidgetByType(private val repository: WidgetApi) {

    fun getWidgetByType(type: WidgetType): Single<Widget> {
        return repository.fetchWidget(type)
    }
}
