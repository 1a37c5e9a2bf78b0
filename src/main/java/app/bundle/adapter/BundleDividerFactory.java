/*
 * Creates BundleDividerViewHolder instances and reports the BUNDLE_DIVIDER key as its view type
 * id.
 */
package app.bundle.adapter;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class BundleDividerFactory implements ViewHolderFactory {

    @Override
    public Object createViewHolder(Object itemView) {
        // Casts the untyped view to View and delegates to the typed overload, so a non-View
        // argument throws ClassCastException.
        return createViewHolder((View) itemView);
    }

    public BundleDividerViewHolder createViewHolder(View itemView) {
        return new BundleDividerViewHolder(itemView);
    }

    @Override
    public int getTypeId() {
        return Items.BUNDLE_DIVIDER.getKey();
    }

}
