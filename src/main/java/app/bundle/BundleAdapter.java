/*
 * Shows a list of BundleItem rows in a RecyclerView, with one holder class per BundleItemType. The
 * view type of each row is its type's integer key, which onCreateViewHolder maps back through
 * forKey to choose a layout. Every bind passes the row's item together with the shared
 * TransferParams, and order rows also hide their divider when they are the last row. setItems
 * replaces the whole list and triggers a full refresh.
 */
package app.bundle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bundle.item.BundleItem;
import bundle.view.BundleViewHolder;
import bundle.view.BundleViewHolderBase;
import bundle.view.ContentViewHolder;
import bundle.view.IbanViewHolder;
import bundle.view.SendButtonViewHolder;

import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;
import com.melsavia.bankpocztowy.ui.fragment.bundle.model.BundleItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.envelobank.aplikacja.R;

public class BundleAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setItems copies into it and getItems returns a copy, so outside lists
     * never alias it.
     */
    private final List<BundleItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    /**
     * Null until setTransferParams is called; it is passed to every holder as it is bound.
     */
    private TransferParams transferParams;

    public BundleAdapter(final Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stable ids require that getItemId returns a distinct id for each item in the list, so
        // BundleItem ids must be unique.
        setHasStableIds(true);
    }

    public void bindItem(final BundleViewHolderBase bundleViewHolderBase, final int position) {
        bundleViewHolderBase.bind(items.get(position), transferParams);

        if(bundleViewHolderBase instanceof BundleViewHolder) {
            // The divider is set in both directions because holders are recycled. With 3 items,
            // position 2 is the last row and hides it, while positions 0 and 1 show it.
            if(position == (items.size() - 1)) {
                ((BundleViewHolder) bundleViewHolderBase).divider.setVisibility(View.GONE);
            } else {
                ((BundleViewHolder) bundleViewHolderBase).divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public BundleViewHolderBase onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is the key that getItemViewType produced, so forKey turns it back into the
        // item's type.
        final BundleItemType bundleItemType = BundleItemType.forKey(viewType);
        switch(bundleItemType) {
            case ACCOUNT:
                return new IbanViewHolder(inflater.inflate(R.layout.item_bundle_account, parent, false));
            case CARD:
                return new ContentViewHolder(inflater.inflate(R.layout.item_bundle_card, parent, false));
            case ORDER:
                return new BundleViewHolder(inflater.inflate(R.layout.item_bundle_order, parent, false));
            case BUTTON:
                return new SendButtonViewHolder(inflater.inflate(R.layout.item_bundle_button, parent, false));
            default:
                // Reached for any type outside the four handled cases.
                throw new IllegalArgumentException(String.format("Unknown view type [%d]", viewType));
        }
    }

    @Override
    public long getItemId(final int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<BundleItem> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().key();
    }

    /**
     * Clears before copying, so the new collection fully replaces the old rows; an empty
     * collection leaves the adapter with no rows.
     */
    public void setItems(final Collection<BundleItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setTransferParams(final TransferParams transferParams) {
        // Sends no change notification, so only rows bound after this call see the new params.
        this.transferParams = transferParams;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder bundleViewHolderBase, final int position) {
        // The cast holds because onCreateViewHolder only returns BundleViewHolderBase subclasses.
        bindItem(((BundleViewHolderBase) bundleViewHolderBase), position);
    }

}
