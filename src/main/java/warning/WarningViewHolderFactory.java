/*
 * Lets the adapter create a WarningViewHolder for rows keyed BUNDLE_BANK; the passed view must be
 * a ViewGroup.
 */
package warning;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class WarningViewHolderFactory implements ViewHolderFactory {
    @Override
    public Object createViewHolder(Object view) {
        return new WarningViewHolder((View) view);
    }

    @Override
    public int getTypeId() {
        // The key every BankInfoRow passes to its superclass.
        return Items.BUNDLE_BANK.getKey();
    }
}
