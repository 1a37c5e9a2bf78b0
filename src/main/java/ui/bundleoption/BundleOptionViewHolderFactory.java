/*
 * Creates BundleOptionViewHolder instances for rows of the BUNDLE_OPTION type. The untyped
 * createViewHolder casts its argument to View and delegates to create.
 */
package ui.bundleoption;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class BundleOptionViewHolderFactory implements ViewHolderFactory {
    @Override
    public Object createViewHolder(Object view) {
        return create((View) view);
    }

    public BundleOptionViewHolder create(View view) {
        return new BundleOptionViewHolder(view);
    }

    @Override
    public int getTypeId() {
        // This key must match the one BundleOptionItem passes to its superclass.
        return Items.BUNDLE_OPTION.getKey();
    }
}
