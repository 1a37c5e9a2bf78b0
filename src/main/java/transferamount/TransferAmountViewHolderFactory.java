/*
 * Lets the adapter create a TransferAmountViewHolder for rows keyed BUNDLE_ELEMENT; the passed
 * view must be a ViewGroup.
 */
package transferamount;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class TransferAmountViewHolderFactory implements ViewHolderFactory {
    @Override
    public Object createViewHolder(Object view) {
        return new TransferAmountViewHolder((View) view);
    }

    @Override
    public int getTypeId() {
        // The key every SummaryRow passes to its superclass.
        return Items.BUNDLE_ELEMENT.getKey();
    }
}
