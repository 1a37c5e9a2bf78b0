package app.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

import com.melsavia.bankpocztowy.utils.CalendarMonthLayout;
import com.melsavia.bankpocztowy.utils.CalendarUtils.CalendarMonthListener;
import com.melsavia.bankpocztowy.utils.CalendarUtils.DaySelectionCallback;

/**
 * Base pager adapter for paging calendar views around a default middle position
 */
public abstract class BaseCalendarPagerAdapter extends PagerAdapter {
    
    /**
     * Shared with subclasses so that createPage can build views and pass on the base date and
     * day-selection callback.
     */
    protected Context context;
    protected LocalDate date;
    /**
     * Maps each live page to its observer. An entry is added in instantiateItem and removed in
     * destroyItem, so a page's observer can be unregistered once it leaves the pager.
     */
    private Map observers = new HashMap<>();
    protected DaySelectionCallback callback;
    /**
     * Told when a page is loaded, hidden, or shown again after a data-set change.
     */
    CalendarMonthListener listener;
    
    public BaseCalendarPagerAdapter(Context context, LocalDate date, DaySelectionCallback callback, CalendarMonthListener listener) {
        this.context = context;
        this.date = date;
        this.callback = callback;
        this.listener = listener;
    }
    
    /**
     * 500 is half of the 1000 pages from getCount. That leaves 500 pages before the start (0 to
     * 499) and 499 after it (501 to 999).
     */
    public static int getDefaultPosition() {
        return 500;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        
        // The object is the page view that instantiateItem returned, so the cast matches.
        CalendarMonthLayout mcv = (CalendarMonthLayout) object;
        container.removeView(mcv);
        listener.onMonthHidden(mcv);
        
        // Removing the observer here stops later data-set changes from reaching a page that has
        // already been destroyed.
        DataSetObserver observer = (DataSetObserver) observers.remove(object);
        new StringBuilder().append("unregister observer: ").append(observer);
        unregisterDataSetObserver(observer);
    }
    
    @Override
    public int getCount() {
        // The page count is fixed, so swiping ends after about 500 pages in either direction from
        // the default position.
        return 1000;
    }
    
    protected abstract CalendarMonthLayout createPage(int position);
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page registers its own observer. Calling notifyDataSetChanged therefore sends
        // onMonthShown to every live page through the listener.
        CalendarMonthLayout mcv = createPage(position);
        container.addView(mcv, 0);
        listener.onMonthDataLoaded(mcv);
        PageObserver observer = new PageObserver(mcv);
        observers.put(mcv, observer);
        new StringBuilder().append("register observer: ").append(observer);
        registerDataSetObserver(observer);
        return mcv;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so identity comparison is enough.
        return view == object;
    }
    
    /**
     * Forwards both change and invalidation of the data set as onMonthShown for the one page it
     * was created with.
     */
    class PageObserver extends DataSetObserver {
        
        private CalendarMonthLayout fragment;
        
        PageObserver(CalendarMonthLayout fragment) {
            this.fragment = fragment;
        }
        
        @Override
        public void onChanged() {
            super.onChanged();
            listener.onMonthShown(fragment);
        }
        
        @Override
        public void onInvalidated() {
            super.onInvalidated();
            listener.onMonthShown(fragment);
        }
        
    }
}
