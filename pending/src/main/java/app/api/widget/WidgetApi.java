package app.api.widget;

import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList;
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType;

import app.reactive.Call;

import java.util.List;

public interface WidgetApi {
    Call<WidgetInfoList> getWidgetInfo();

    /**
     * The raw Call declares no result type.
     */
    Call setWidgets(List widgets, boolean added, WidgetType widget);

    /**
     * The raw Call declares no result type.
     */
    Call fetchWidget(WidgetType type);
}
