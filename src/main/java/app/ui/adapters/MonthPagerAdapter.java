/*
 * Supplies month-view calendar pages. Each page is a MonthCalendarView for the base date moved by
 * as many months as the page lies from the default position. Every page passes day selections to
 * the shared callback.
 */
package app.ui.adapters;

import android.content.Context;

import org.joda.time.LocalDate;

import com.melsavia.bankpocztowy.utils.CalendarMonthLayout;
import com.melsavia.bankpocztowy.utils.CalendarUtils.CalendarMonthListener;
import com.melsavia.bankpocztowy.utils.CalendarUtils.DaySelectionCallback;
import com.melsavia.bankpocztowy.widget.MonthCalendarView;

public class MonthPagerAdapter extends BaseCalendarPagerAdapter {
    
    public MonthPagerAdapter(Context context, LocalDate date, DaySelectionCallback callback, CalendarMonthListener listener) {
        super(context, date, callback, listener);
    }
    
    @Override
    protected CalendarMonthLayout createPage(int position) {
        // The view also receives its own pager position.
        MonthCalendarView view = new MonthCalendarView(context, position);
        // The offset from the default position goes to plusMonths. Position 500 gives 0, 503 gives 3, and
        // 497 gives -3.
        view.setMonth(date.plusMonths(position - BaseCalendarPagerAdapter.getDefaultPosition()));
        // All pages share one callback, so a selection on any month reaches the same handler.
        view.setCallback(callback);
        return view;
    }
}
