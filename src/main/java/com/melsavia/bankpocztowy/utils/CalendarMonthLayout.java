/*
 * Base view for one calendar page. Subclasses fill days, adapter and gridView. This class turns
 * grid taps into a clicked-day mark plus a callback, reports its first and last day as the page's
 * date range, and spreads a loaded event list over its days. Until the subclass sets them, adapter
 * and gridView are null and days is empty; most methods check for that. The date range feeds the
 * event request, and setModel later writes each day's events back.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Date;

import app.event.calendar.DayInfo;
import app.ui.adapters.CalendarDayAdapter;

/**
 * One page of a calendar pager (a month or a week): a grid of days that the subclass fills, the
 * events loaded for them and the day the user tapped.
 */
public abstract class CalendarMonthLayout extends FrameLayout
        implements CalendarUtils.CalendarMonthContract, AdapterView.OnItemClickListener {

    protected final int position;
    protected ArrayList<DayInfo> days = new ArrayList<>();
    protected CalendarDayAdapter adapter;
    protected GridView gridView;
    private CalendarUtils.DaySelectionCallback callback;
    private EventListResultData model;

    public CalendarMonthLayout(Context context, int position) {
        super(context);
        this.position = position;
    }

    public void setCallback(CalendarUtils.DaySelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The grid index must match the order of days as the adapter shows them.
        DayInfo day = days.get(index);
        // The day is marked before the callback runs, so a tap marks it even when no callback is
        // set.
        markDayAsClicked(day.getDate());
        if (callback != null) {
            callback.onDaySelected(day);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public Date getDateFrom() {
        // When days is empty this returns null, and the event request then receives null as its
        // start date.
        return days.isEmpty() ? null : days.get(0).getDate().toDate();
    }

    @Override
    public Date getDateTo() {
        return days.isEmpty() ? null : days.get(days.size() - 1).getDate().toDate();
    }

    @Override
    public EventListResultData getModel() {
        return model;
    }

    /** Gives every day its events from the model and redraws the markers. */
    @Override
    public void setModel(EventListResultData model) {
        this.model = model;
        for (DayInfo day : days) {
            // Days that have no events in the model get null, which clears any earlier marker
            // data.
            day.setDayItem(CalendarUtils.getDayItem(day.getDate(), model));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isDayVisible(LocalDate date) {
        return findDay(date) != null;
    }

    @Override
    public DayInfo findDay(LocalDate date) {
        if (date == null) {
            return null;
        }
        for (DayInfo day : days) {
            if (date.equals(day.getDate())) {
                return day;
            }
        }
        return null;
    }

    @Override
    public void markDayAsClicked(LocalDate date) {
        if (adapter != null) {
            adapter.setClickedDate(date);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearSelection() {
        if (gridView != null) {
            gridView.clearChoices();
        }
        // Passing null clears the clicked date in the adapter.
        markDayAsClicked(null);
    }
}
