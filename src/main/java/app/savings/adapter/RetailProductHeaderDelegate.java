package app.savings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.savings.list.ProductViewHolder;

import java.util.List;

import app.savings.items.RetailProductHeaderItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import pl.envelobank.aplikacja.R;

public class RetailProductHeaderDelegate extends AdapterDelegate {
    private LayoutInflater inflater;

    public RetailProductHeaderDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(Object obj, int i) {
        // obj is the adapter's item list, and i must be a valid index in it.
        return isRetailProductHeader((List) obj, i);
    }

    @Override
    public void onBindViewHolder(Object obj, int i, RecyclerView.ViewHolder viewHolder, List list) {
        bindRetailHeader((List) obj, i, viewHolder, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Reuses the generic ProductViewHolder; only the layout sets this header apart.
        return new ProductViewHolder(this.inflater.inflate(R.layout.savings_retail_product_header_layout, viewGroup, false));
    }

    protected boolean isRetailProductHeader(List list, int i) {
        return list.get(i) instanceof RetailProductHeaderItem;
    }

    /**
     * Header content comes entirely from the layout, so nothing is bound per item.
     */
    public void bindRetailHeader(List list, int i, RecyclerView.ViewHolder viewHolder, List list2) {
    }
}
