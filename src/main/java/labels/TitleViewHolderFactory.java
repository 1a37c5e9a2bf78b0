/*
 * Makes TitleViewHolder instances for the BUNDLE_LABEL key, the same key TitleItem uses.
 * createViewHolder casts its argument to View, so any other object throws.
 */
package labels;

import android.view.View;

import adapter.ViewHolderFactory;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

public final class TitleViewHolderFactory implements ViewHolderFactory {
    @Override
    public int getTypeId() {
        return Items.BUNDLE_LABEL.getKey();
    }

    @Override
    public Object createViewHolder(Object view) {
        return createHolder((View) view);
    }

    public TitleViewHolder createHolder(View view) {
        return new TitleViewHolder(view);
    }
}
