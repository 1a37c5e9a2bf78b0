/*
 * Contract for widgets: it lists widget info, modifies the widget of a given type from a list of
 * savings strings and a settings flag, and fetches one widget by type, each as a single RxJava
 * result.
 */
package app.api.widget;

import com.melsavia.bankpocztowy.domain.widget.data.Widget;
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList;
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface WidgetApi {
    Single<WidgetInfoList> getWidgetInfo();

    Single<Widget> modifyWidget(List<String> savings, boolean showSettings, WidgetType type);

    Single<Widget> fetchWidget(WidgetType type);
}
