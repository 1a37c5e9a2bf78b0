/*
 * Row hosting a nested list of bundle items. The constructor wires the inner RecyclerView to its
 * own BundleAdapter once. Each bind replaces that adapter's items and hands the transfer params
 * down to it.
 */
package bundle.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bundle.BundleAdapter;

import bundle.item.BundleItem;
import bundle.item.BundleItemList;

import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;

import pl.envelobank.aplikacja.R;

public class ContentViewHolder extends BundleViewHolderBase {
    private final BundleAdapter contentAdapter;

    public ContentViewHolder(View itemView) {
        super(itemView);
        final RecyclerView contentList = itemView.findViewById(R.id.ibc_content);

        this.contentAdapter = new BundleAdapter(itemView.getContext());

        contentList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        contentList.setAdapter(contentAdapter);
        // The inner list's size changes with each bound item list, so it is not declared fixed.
        contentList.setHasFixedSize(false);
        contentList.setNestedScrollingEnabled(true);
    }

    @Override
    public void bind(Object object, TransferParams transferParams) {
        BundleItem bundleItem = (BundleItem) object;
        bindItems(bundleItem, transferParams);
    }

    public void bindItems(BundleItem item, TransferParams transferParams) {
        // Item data must be a BundleItemList; its inner list goes to the adapter before the
        // params.
        contentAdapter.setItems(((BundleItemList) item.getData()).getData());
        contentAdapter.setTransferParams(transferParams);
    }
}
