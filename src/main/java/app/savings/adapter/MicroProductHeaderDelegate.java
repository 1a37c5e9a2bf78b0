/*
 * AdapterDelegate for list positions holding a MicroProductHeaderItem: it inflates the
 * micro-product header layout into a ProductViewHolder, and its bind step does nothing, so no item
 * data is written into the header.
 */
package app.savings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.savings.list.ProductViewHolder;

import java.util.List;

import app.savings.items.MicroProductHeaderItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import pl.envelobank.aplikacja.R;

public class MicroProductHeaderDelegate extends AdapterDelegate {
    private LayoutInflater inflater;

    /**
     * The inflater is taken once from the activity and reused for every header.
     */
    public MicroProductHeaderDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        // items is the adapter's item list, and position must be a valid index in it.
        return isMicroProductHeader((List) items, position);
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        bindHeader((List) items, position, viewHolder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent
        // still supplies the layout params.
        return new ProductViewHolder(this.inflater.inflate(R.layout.savings_micro_product_header_layout, viewGroup, false));
    }

    protected boolean isMicroProductHeader(List items, int position) {
        return items.get(position) instanceof MicroProductHeaderItem;
    }

    public void bindHeader(List items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
    }
}
