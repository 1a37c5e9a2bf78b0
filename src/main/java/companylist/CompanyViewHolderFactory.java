package companylist;

import android.view.View;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.ViewHolderFactory;

public final class CompanyViewHolderFactory implements ViewHolderFactory {
    @Override
    public Object createViewHolder(Object view) {
        return new CompanyViewHolder((View) view);
    }

    @Override
    public int getTypeId() {
        // The same key that every CompanyItem passes to its superclass.
        return Items.OFFER_COMPANY.getKey();
    }
}
