/*
 * AdapterDelegate for positions holding a SavingsProduct: it inflates the savings product row into
 * a SavingsProductViewHolder and, on bind, passes that product to the holder. Unlike the header
 * delegates, each row is filled from its own item.
 */
package app.savings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.savings.list.SavingsProductViewHolder;

import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;

import java.util.List;

import pl.envelobank.aplikacja.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public class SavingsProductDelegate extends AdapterDelegate {
    private final LayoutInflater inflater;

    /**
     * The inflater comes from the activity once and is kept for every row.
     */
    public SavingsProductDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        // items is the adapter's item list, and position must be a valid index in it.
        return isSavingsProduct((List) items, position);
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        bindProduct((List) items, position, viewHolder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The row is inflated without being attached; the RecyclerView adds it itself.
        return new SavingsProductViewHolder(this.inflater.inflate(R.layout.savings_product_item_layout, viewGroup, false));
    }

    protected boolean isSavingsProduct(List items, int position) {
        return items.get(position) instanceof SavingsProduct;
    }

    /**
     * Both casts rely on this delegate having matched the position and created the holder;
     * payloads are ignored, so every bind is a full rebind.
     */
    public void bindProduct(List items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        ((SavingsProductViewHolder) viewHolder).bind((SavingsProduct) items.get(position));
    }
}
