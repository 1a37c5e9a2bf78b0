// Stand-in for Google Pay's user address (not served by any registry): only the members the app calls.
package com.google.android.gms.tapandpay.issuer;

public class UserAddress {
    /**
     * Builder values are stored with no getters, unlike the real class, which exposes each field.
     */
    private String address1, address2, countryCode, locality, name, phoneNumber, postalCode;

    public static class Builder {
        private final UserAddress a = new UserAddress();

        public Builder setAddress1(String v) { a.address1 = v; return this; }
        public Builder setAddress2(String v) { a.address2 = v; return this; }
        public Builder setCountryCode(String v) { a.countryCode = v; return this; }
        public Builder setLocality(String v) { a.locality = v; return this; }
        public Builder setName(String v) { a.name = v; return this; }
        public Builder setPhoneNumber(String v) { a.phoneNumber = v; return this; }
        public Builder setPostalCode(String v) { a.postalCode = v; return this; }
        public UserAddress build() { return a; }
    }
}
