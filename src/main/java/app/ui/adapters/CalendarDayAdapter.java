/*
 * Renders day cells from a list of DayInfo. Each cell shows the day-of-month number, grey text for
 * inactive days, an event dot, a highlight for today and a pressed background for the clicked
 * date. Cells are recycled through a view holder. The holder keeps the default text colour and
 * background captured when the cell was first inflated, so each bind can reset them before
 * applying any state. setClickedDate only stores the date, and the change appears the next time
 * getView runs for that cell.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import app.event.calendar.DayInfo;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import pl.envelobank.aplikacja.R;

public class CalendarDayAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Cells are taken from this list by position, in the list's own order.
     */
    private ArrayList days;
    /**
     * Null means no date is highlighted as clicked.
     */
    private LocalDate clickedDate;
    
    public CalendarDayAdapter(Context context, ArrayList days) {
        this.days = days;
        this.context = context;
    }
    
    private void bindEventDot(DayViewHolder holder, DayInfo dayInfo) {
        CalendarUtils.updateDayIndicator(dayInfo.getDayItem(), context, holder.dotImage);
    }
    
    @Override
    public int getCount() {
        return days.size();
    }
    
    @Override
    public Object getItem(int position) {
        return days.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DayViewHolder holder;
        if (v == null) {
            
            v = LayoutInflater.from(context).inflate(R.layout.calendar_day_item, null);
            holder = new DayViewHolder();
            holder.dayText = v.findViewById(R.id.dayText);
            holder.dotImage = v.findViewById(R.id.dotImage);
            holder.container = v.findViewById(R.id.mainContainer);
            // The defaults are captured once, from the freshly inflated layout. Later binds of
            // recycled cells restore them from here.
            holder.defaultTextColor = holder.dayText.getTextColors();
            holder.defaultBackground = holder.container.getBackground();
            v.setTag(holder);
        } else {
            holder = (DayViewHolder) v.getTag();
        }
        
        DayInfo dayInfo = (DayInfo) days.get(position);
        holder.dayText.setText(String.valueOf(dayInfo.getDate().getDayOfMonth()));
        // The reset comes first. Without it, a recycled cell would keep the previous day's grey,
        // today or pressed look.
        holder.dayText.setTextColor(holder.defaultTextColor);
        holder.container.setBackground(holder.defaultBackground);
        if (!dayInfo.isActive()) holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.gray));
        bindEventDot(holder, dayInfo);
        
        // This runs after the inactive check, so today's colour overrides grey, even if today is
        // inactive.
        if (dayInfo.getDate().equals(new LocalDate())) {
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.calendar_event_future));
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.calendar_today_background));
        }
        
        // Pressed styling runs last, so its background replaces today's background. Today's text
        // colour is left as it is.
        if ((clickedDate != null) && dayInfo.getDate().equals(clickedDate)) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.calendar_day_pressed));
        }
        return v;
    }
    
    /**
     * Equality with each cell's date decides which cell gets the pressed background.
     */
    public void setClickedDate(LocalDate date) {
        clickedDate = date;
    }
    
    private static class DayViewHolder {
        
        TextView dayText;
        ImageView dotImage;
        ViewGroup container;
        ColorStateList defaultTextColor;
        Drawable defaultBackground;
        
    }
    
}
