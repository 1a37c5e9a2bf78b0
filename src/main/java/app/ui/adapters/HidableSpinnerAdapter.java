/*
 * Spinner adapter over a list of strings. When hideLast is set, getCount reports one item fewer,
 * so the last string is left out of the spinner. The closed view and the drop-down rows share
 * buildView but use different layouts, and both layouts must contain a text view with the id text.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class HidableSpinnerAdapter extends ArrayAdapter {
    
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean hideLast;
    private final List items;
    private final Context context;
    
    public HidableSpinnerAdapter(Context context, List items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
        this.context = context;
    }
    
    public HidableSpinnerAdapter(Context context, List items, boolean hideLast) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
        this.context = context;
        this.hideLast = hideLast;
    }
    
    private View buildView(int position, View convertView, ViewGroup parent, int resourceId) {
        if (convertView == null) {
            // The context is cast to AppCompatActivity to get its inflater, so any other kind of
            // context fails here.
            convertView = ((AppCompatActivity) context).getLayoutInflater().inflate(resourceId, parent, false);
        }
        
        String item = (String) items.get(position);
        // A null item leaves a recycled view's text and colour unchanged.
        if (item != null) {
            TextView text = convertView.findViewById(R.id.text);
            text.setText(item);
            if (hideLast && position == getCount()) {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.darker_gray));
            }
        }
        
        return convertView;
    }
    
    @Override
    public String getItem(int position) {
        // Reads the backing list directly, so it still works for an index beyond the reduced
        // count.
        return (String) items.get(position);
    }
    
    @Override
    public int getCount() {
        if (hideLast) {
            // For example, 5 items with hideLast give a count of 4. An empty list with hideLast
            // gives -1.
            return items.size() - 1;
        } else {
            return items.size();
        }
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent, R.layout.spinner_item);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent, R.layout.spinner_item_no_padding);
    }
}
