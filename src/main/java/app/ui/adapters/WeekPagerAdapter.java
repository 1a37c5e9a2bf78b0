/*
 * Supplies week-view calendar pages. Each page is a WeekCalendarView for the base date moved by as
 * many weeks as the page lies from the default position. Every page passes day selections to the
 * shared callback.
 */
package app.ui.adapters;

import android.content.Context;

import org.joda.time.LocalDate;

import com.melsavia.bankpocztowy.utils.CalendarMonthLayout;
import com.melsavia.bankpocztowy.utils.CalendarUtils.CalendarMonthListener;
import com.melsavia.bankpocztowy.utils.CalendarUtils.DaySelectionCallback;
import com.melsavia.bankpocztowy.widget.WeekCalendarView;

public class WeekPagerAdapter extends BaseCalendarPagerAdapter {
    
    public WeekPagerAdapter(Context context, LocalDate date, DaySelectionCallback callback, CalendarMonthListener listener) {
        super(context, date, callback, listener);
    }
    
    @Override
    protected CalendarMonthLayout createPage(int position) {
        // The view also receives its own pager position.
        WeekCalendarView view = new WeekCalendarView(context, position);
        // The offset from the default position goes to plusWeeks. Position 500 gives 0, 502 gives 2, and
        // 498 gives -2.
        view.setWeek(date.plusWeeks(position - BaseCalendarPagerAdapter.getDefaultPosition()));
        // All pages share one callback, so a selection on any week reaches the same handler.
        view.setCallback(callback);
        return view;
    }
    
}
