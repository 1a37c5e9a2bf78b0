/*
 * Wraps a CompanyProfile as a list row whose identity and view type are set in the constructor.
 */
package companylist;

import com.melsavia.bankpocztowy.model.profile.CompanyProfile;
import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.Identifiable;

/**
 * One company profile row of the pick-company list.
 */
public final class CompanyItem extends Identifiable {
    private final CompanyProfile profile;

    public CompanyItem(CompanyProfile profile) {
        // The id is the hash of the company id string, so profiles with the same company id get
        // the same item id. The type key matches CompanyViewHolderFactory.getTypeId.
        super(profile.getCompanyId().hashCode(), Items.OFFER_COMPANY.getKey());
        this.profile = profile;
    }

    public CompanyProfile getProfile() {
        return profile;
    }
}
