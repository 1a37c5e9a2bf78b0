/*
 * Immutable Moshi request body holding three consent flags (general, marketing and partner
 * marketing), each under its own JSON key. It acts as a value object: copy builds a fresh instance
 * from all three flags, and equals, hashCode and toString use exactly these three fields.
 */
package com.melsavia.bankpocztowy.autopay.register;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class DeclarationBMrequest {
    private final boolean generalChecked;
    private final boolean marketingChecked;
    private final boolean marketingPartnerChecked;

    public DeclarationBMrequest(@Json(name = "zgodaOgolna") boolean generalChecked,
                                @Json(name = "zgodaMarketingowa") boolean marketingChecked,
                                @Json(name = "zgodaPartnerMarketing") boolean marketingPartnerChecked) {
        this.generalChecked = generalChecked;
        this.marketingChecked = marketingChecked;
        this.marketingPartnerChecked = marketingPartnerChecked;
    }

    public final boolean isGeneralDeclarationChecked() {
        return generalChecked;
    }

    public final boolean isMarketingDeclarationChecked() {
        return marketingChecked;
    }

    public final boolean isMarketingPartnerDeclarationChecked() {
        return marketingPartnerChecked;
    }

    /**
     * Every flag must be passed, so a copy that changes one flag has to repeat the other two
     * current values.
     */
    public final DeclarationBMrequest copy(@Json(name = "zgodaOgolna") boolean generalChecked,
                                           @Json(name = "zgodaMarketingowa") boolean marketingChecked,
                                           @Json(name = "zgodaPartnerMarketing") boolean marketingPartnerChecked) {
        return new DeclarationBMrequest(generalChecked, marketingChecked, marketingPartnerChecked);
    }

    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the type and each of the three flags
        // must match.
        if (this != obj) {
            if (!(obj instanceof DeclarationBMrequest)) {
                return false;
            }
            DeclarationBMrequest declarationBMrequest = (DeclarationBMrequest) obj;
            if (this.generalChecked != declarationBMrequest.generalChecked) {
                return false;
            }
            if (this.marketingChecked != declarationBMrequest.marketingChecked) {
                return false;
            }
            if (this.marketingPartnerChecked != declarationBMrequest.marketingPartnerChecked) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Each flag adds 0 or 1 in base 31. For example, general true, marketing false and partner
        // true gives (1*31+0)*31+1 = 962, and the eight flag combinations all hash differently
        // within 0 to 993.
        int result = (this.generalChecked ? 1 : 0) * 31;
        result = (result + (this.marketingChecked ? 1 : 0)) * 31;
        return result + (this.marketingPartnerChecked ? 1 : 0);
    }

    public String toString() {
        return "DeclarationBMrequest(isGeneralDeclarationChecked=" + this.generalChecked + ", isMarketingDeclarationChecked=" + this.marketingChecked + ", isMarketingPartnerDeclarationChecked=" + this.marketingPartnerChecked + ")";
    }
}
