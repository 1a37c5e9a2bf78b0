/*
 * Builds a single seven-column row of DayInfo cells for one week starting on Monday, with true as
 * the second argument for today and later days and false for past ones. setWeek snaps its argument
 * to that week's Monday and rebuilds. refresh discards the child views and creates a fresh grid,
 * list and adapter each time.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.widget.GridView;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

import app.ui.adapters.CalendarDayAdapter;
import app.event.calendar.DayInfo;

import com.melsavia.bankpocztowy.utils.CalendarMonthLayout;

public class WeekCalendarView extends CalendarMonthLayout {

    /**
     * Joda's day-of-week minimum is Monday, so this defaults to the Monday of the current week.
     */
    private LocalDate week = new LocalDate().dayOfWeek().withMinimumValue();

    public WeekCalendarView(Context context, int position) {
        super(context, position);
        initLayout();
    }

    private void initLayout() {
        new StringBuilder().append("init, position: ").append(position);
        initGridView();
        days = new ArrayList<>();
        addWeekDays(days);
        adapter = new CalendarDayAdapter(getContext(), days);
        gridView.setAdapter(adapter);
        addView(gridView);
    }

    private void initGridView() {
        gridView = new ExpandedGridView(getContext());
        gridView.setVerticalSpacing(4);
        gridView.setHorizontalSpacing(4);
        gridView.setNumColumns(7);
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridView.setSelector(R.drawable.calendar_day_selector);
        gridView.setOnItemClickListener(this);
    }

    public void refresh() {
        removeAllViews();
        initLayout();
    }

    private void addWeekDays(ArrayList<DayInfo> days) {
        LocalDate currentDate = new LocalDate();
        for(int i = 0; i < 7; i++) {
            LocalDate day = week.plusDays(i);
            // With today a Wednesday, Monday and Tuesday get false and Wednesday to Sunday get
            // true.
            DayInfo dayInfo = new DayInfo(day, !day.isBefore(currentDate));
            days.add(dayInfo);
        }
    }

    public void setWeek(LocalDate week) {
        this.week = week.dayOfWeek().withMinimumValue();
        refresh();
    }
}
