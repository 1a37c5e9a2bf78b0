/*
 * Wraps a day cell's RelativeLayout and its marker view, and keeps the cell's LocalDate alongside.
 * bindDayItem passes the DayItem, context and marker to CalendarUtils to update the day's
 * indicator, and setMarkerVisibility shows or hides that same marker.
 */
package app.event.calendar;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.utils.CalendarUtils;

import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

public class EventMarkerHolder {
    private RelativeLayout mainContainer;
    private View marker;
    private LocalDate localDate;

    public EventMarkerHolder(RelativeLayout relativeLayout) {
        this.mainContainer = relativeLayout;
        // The marker is looked up once here, and setMainContainer does not look it up again, so it
        // stays the marker of the first layout.
        marker = relativeLayout.findViewById(R.id.marker);
    }

    public void bindDayItem(EventListResultData.DayItem dayItem, Context context) {
        CalendarUtils.updateDayIndicator(dayItem, context, marker);
    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public RelativeLayout getMainContainer() {
        return mainContainer;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Hidden uses INVISIBLE rather than GONE, so the marker keeps its space and the cell layout
     * does not shift.
     */
    public void setMarkerVisibility(boolean visibility) {
        marker.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }
}
