/*
 * Holds one country entry decoded from JSON, then converts it to the domain type. The length and
 * membership fields are boxed types, so a missing JSON value can arrive as null.
 */
package com.melsavia.bankpocztowy.data.transfer;

import com.melsavia.bankpocztowy.domain.transfer.IbanCountry;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiIbanCountry {

    private final String countryCode;
    private final Long ibanLength;
    private final Boolean sepaMembership;

    public MoshiIbanCountry(String countryCode, Long ibanLength, Boolean sepaMembership) {
        this.countryCode = countryCode;
        this.ibanLength = ibanLength;
        this.sepaMembership = sepaMembership;
    }

    /**
     * Passes all three values straight to the domain constructor. Nulls are not checked or
     * defaulted here.
     */
    public final IbanCountry toIbanCountry() {
        return new IbanCountry(countryCode, ibanLength, sepaMembership);
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final Long getIbanLength() {
        return ibanLength;
    }

    public final Boolean getSepaMembership() {
        return sepaMembership;
    }
}
