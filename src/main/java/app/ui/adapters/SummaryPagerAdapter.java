/*
 * Shows one summary page per currency in the calendar summary. When the summary is null or has no
 * currencies, it shows a single placeholder page instead. The empty flag and the page count are
 * computed once in the constructor, so a changed summary needs a new adapter. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged makes the pager create every page again.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.Map;

import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

/**
 * Adapter for calendar summary currency pagination
 */

public class SummaryPagerAdapter extends PagerAdapter {
    
    private Context context;
    private EventListResultData.Summary summary;
    private boolean empty;
    private LocalDate date;
    
    private int count = 0;
    
    public SummaryPagerAdapter(Context context, LocalDate date, EventListResultData.Summary summary) {
        this.context = context;
        this.date = date;
        this.summary = summary;
        // The checks run left to right, so getCurrencies is only called on a non-null summary.
        this.empty = summary == null || summary.getCurrencies() == null || summary.getCurrencies().isEmpty();
        // For example, a summary with three currencies gives three pages, and null gives one
        // placeholder page.
        this.count = empty ? 1 : summary.getCurrencies().size();
        
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes the pager destroy it and call instantiateItem again
        // on refresh.
        return POSITION_NONE;
    }
    
    @Override
    public int getCount() {
        return count;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is attached by hand on the next line, which PagerAdapter requires before the
        // view is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.view_calendar_summary, container, false);
        container.addView(view);
        bindSummary(view, position);
        return view;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    public void bindSummary(View container, int position) {
        TextView paymentsTextView = container.findViewById(R.id.paymentsValue);
        TextView currencyTextView = container.findViewById(R.id.currencyValue);
        
        if (empty) {
            // The placeholder page shows the empty-value string and a blank currency.
            paymentsTextView.setText(R.string.empty_value);
            currencyTextView.setText("");
        } else {
            // The page number picks the entry at that index in the map's iteration order. For
            // example, position 2 stops at the third entry.
            int i = 0;
            for (Map.Entry<String, EventListResultData.SummaryItem> entry : summary.getCurrencies().entrySet()) {
                if(i == position) {
                    Amount amount = entry.getValue().getAmount();
                    paymentsTextView.setText(Formatter.formatAmount(amount));
                    currencyTextView.setText(Formatter.formatCurrencyCode(amount));
                    break;
                }
                i++;
            }
        }
        
    }
}
