/*
 * Holds one calendar day: its date, an active flag and an optional event DayItem. The active flag
 * is fixed at construction, while the date and day item can be changed later; dayItem stays null
 * until setDayItem is called.
 */
package app.event.calendar;

import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;

import org.joda.time.LocalDate;

public class DayInfo {
    private LocalDate date;
    private EventListResultData.DayItem dayItem;
    private boolean active;

    public DayInfo(LocalDate date, boolean isActive) {
        this.date = date;
        this.active = isActive;
    }

    public LocalDate getDate() {
        return date;
    }

    public EventListResultData.DayItem getDayItem() {
        return dayItem;
    }

    public boolean isActive() {
        return active;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setDayItem(EventListResultData.DayItem dayItem) {
        this.dayItem = dayItem;
    }

}
