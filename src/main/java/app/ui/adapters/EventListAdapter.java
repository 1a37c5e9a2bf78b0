/*
 * Lists calendar events as rows with the name, a formatted date, a status marker and a signed
 * amount. Each row uses one of two layouts, chosen by the dashboard flag. Rows are recycled
 * through a holder, so each bind overwrites every field it sets.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.network.pojo.EventItem;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class EventListAdapter extends ArrayAdapter {
    
    /**
     * The flag is fixed for the adapter's lifetime, so every recycled row already uses the
     * matching layout.
     */
    private boolean dashboard;
    
    public EventListAdapter(Context context, List events, boolean dashboard) {
        // The resource id 0 is passed to the superclass because getView inflates its own layouts.
        super(context, 0, events);
        this.dashboard = dashboard;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        EventItem event = (EventItem) getItem(position);
        EventViewHolder holder;
        
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (dashboard) {
                convertView = inflater.inflate(R.layout.view_dashboard_calendar_month_list_item, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.view_calendar_month_list_item, parent, false);
            }
            holder = new EventViewHolder();
            holder.nameView = convertView.findViewById(R.id.paymentNameValue);
            holder.amountView = convertView.findViewById(R.id.paymentAmountValue);
            holder.dateView = convertView.findViewById(R.id.paymentDateValue);
            holder.markerView = convertView.findViewById(R.id.marker);
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }
        
        holder.nameView.setText(Formatter.emptyIfBlank(event.getEventName()));
        holder.dateView.setText(Formatter.formatDateStyleI(event.getEventDate()));
        
        // FUTURE and ORDERED share the future marker. The default case leaves the marker
        // background untouched.
        switch (event.getEventStatus()) {
            
            case FUTURE:
            case ORDERED:
                holder.markerView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.calendar_event_future));
                break;
            case EXECUTED:
                holder.markerView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.calendar_event_success));
                break;
            case ERROR:
                holder.markerView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.calendar_event_failure));
                break;
            
            default:
                new StringBuilder().append("unknown status").append(event.getEventStatus());
                break;
            
        }

        // A row shows an amount only when both the amount and the liability flag are present. A
        // liability shows as minus in the negative colour; anything else shows as plus in the
        // positive colour.
        if (event.getAmount() != null && event.getLiability() != null) {
            if (event.getLiability()) {
                holder.amountView.setText(Formatter.formatAmountFull(event.getAmount(), Formatter.WithCurrency.YES, Formatter.WithSign.ALWAYS, Formatter.Sign.MINUS));
                holder.amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.history_negative_value));
            } else {
                holder.amountView.setText(Formatter.formatAmountFull(event.getAmount(), Formatter.WithCurrency.YES, Formatter.WithSign.ALWAYS, Formatter.Sign.PLUS));
                holder.amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.history_positive_value));
            }
        } else {
            // The text is cleared so a recycled row cannot still show the previous event's amount.
            holder.amountView.setText("");
            new StringBuilder().append("Invalid input data, empty amount or liability, event id: ").append(event.getEventId());
        }
        
        return convertView;
    }
    
    class EventViewHolder {
        
        public TextView nameView;
        public TextView amountView;
        public TextView dateView;
        public View markerView;
        
    }
}
