/*
 * Builds a seven-column grid of DayInfo cells for one month, laid out Monday first: leading days
 * from the previous month, every day of the month, then trailing days from the next month up to
 * the end of the last week. Padding days get false as their second argument, while days of the
 * month get true from today onward. setMonth snaps its argument to the 1st and rebuilds, and
 * refresh discards the child views and creates a fresh grid, list and adapter each time.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.widget.GridView;

import java.util.ArrayList;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

import app.ui.adapters.CalendarDayAdapter;
import app.event.calendar.DayInfo;

import com.melsavia.bankpocztowy.utils.CalendarMonthLayout;

public class MonthCalendarView extends CalendarMonthLayout {
    /**
     * Defaults to the 1st of the current month; every method below assumes month is a 1st.
     */
    private LocalDate month = new LocalDate().dayOfMonth().withMinimumValue();

    public MonthCalendarView(Context context, int position) {
        super(context, position);
        initLayout();
    }

    private void initLayout() {
        new StringBuilder().append("init, position: ").append(position);
        initGridView();
        // Capacity 42 is six rows of seven, the most cells a month fills here: 6 leading days, 31
        // days and 5 trailing days.
        days = new ArrayList(42);
        addLeadingDays();
        addCurrentMonthDays();
        addTrailingDays();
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

    public void setMonth(LocalDate month) {
        this.month = month.dayOfMonth().withMinimumValue();
        refresh();
    }

    private void addLeadingDays() {
        // Joda numbers Monday 1 to Sunday 7, so this counts the cells before the 1st; a month
        // starting on Wednesday gives 2, and the loop adds the previous month's last day minus 1,
        // then minus 0, oldest first.
        int firstDays = month.getDayOfWeek() - 1;
        if(month.getDayOfWeek() != DateTimeConstants.MONDAY){
            LocalDate prevMonth = month.minusMonths(1).dayOfMonth().withMaximumValue();
            int position = firstDays-1;
            while (position >= 0) {
                DayInfo dayInfo = new DayInfo(prevMonth.minusDays(position), false);
                days.add(dayInfo);
                position--;
            }
        }
    }

    private void addCurrentMonthDays() {
        int daysNo = month.dayOfMonth().withMaximumValue().getDayOfMonth();
        LocalDate currentDate = new LocalDate();
        for(int i=0; i< daysNo; i++){
            LocalDate day = month.plusDays(i);
            // A past day of the month gets false; today and later days get true.
            DayInfo dayInfo = new DayInfo(day, !day.isBefore(currentDate));
            days.add(dayInfo);
        }
    }

    private void addTrailingDays(){
        LocalDate lastDay = month.dayOfMonth().withMaximumValue();
        // Pads the list out to the Sunday of the last week: a month ending on Friday (5) needs 7 -
        // 5 = 2 trailing cells, the 1st and 2nd of the next month.
        int expectedSize = days.size() + 7 - lastDay.getDayOfWeek();
        if(lastDay.getDayOfWeek() != DateTimeConstants.SUNDAY){
            LocalDate nextMonth = month.plusMonths(1).dayOfMonth().withMinimumValue();
            int i = 0;
            while (days.size() < expectedSize) {
                DayInfo dayInfo = new DayInfo(nextMonth.plusDays(i), false);
                days.add(dayInfo);
                i++;
            }

        }
    }
}
