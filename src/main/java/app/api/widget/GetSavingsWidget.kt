package app.api.widget

import com.melsavia.bankpocztowy.domain.widget.data.Widget
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import io.reactivex.rxjava3.core.Single

class GetSavingsWidget(private val repository: WidgetApi) {

    /**
     * All three arguments go unchanged to modifyWidget, whose result is returned directly.
     */
    fun modifySavingsWidget(
        savings: List<String>,
        showSettings: Boolean,
        type: WidgetType
    ): Single<Widget> {
        return repository.modifyWidget(savings, showSettings, type)
    }
}
