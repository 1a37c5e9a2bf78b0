/*
 * Creates ButtonViewHolder instances for views of the type its key names, casting each passed
 * object to View.
 */
package button;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class ButtonViewHolderFactory implements ViewHolderFactory {
    @Override
    public Object createViewHolder(Object view) {
        return new ButtonViewHolder((View) view);
    }

    @Override
    public int getTypeId() {
        // The key every SummaryValue passes to its superclass.
        return Items.BUNDLE_REVERSED_ELEMENT.getKey();
    }
}
