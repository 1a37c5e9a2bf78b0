// Stand-in for Google Pay's push-tokenize request (not served by any registry): only the members the app calls.
package com.google.android.gms.tapandpay.issuer;

public class PushTokenizeRequest {
    /**
     * The card bytes, address and display name are stored but never read, so only network,
     * provider and last digits reach TapAndPayClient.
     */
    private byte[] opaquePaymentCard;
    private int network;
    private int tokenServiceProvider;
    private String lastDigits;
    private UserAddress userAddress;
    private String displayName;

    public int getNetwork() { return network; }
    public int getTokenServiceProvider() { return tokenServiceProvider; }
    public String getLastDigits() { return lastDigits; }

    public static class Builder {
        private final PushTokenizeRequest r = new PushTokenizeRequest();

        public Builder setOpaquePaymentCard(byte[] v) { r.opaquePaymentCard = v; return this; }
        public Builder setNetwork(int v) { r.network = v; return this; }
        public Builder setTokenServiceProvider(int v) { r.tokenServiceProvider = v; return this; }
        public Builder setLastDigits(String v) { r.lastDigits = v; return this; }
        public Builder setUserAddress(UserAddress v) { r.userAddress = v; return this; }
        public Builder setDisplayName(String v) { r.displayName = v; return this; }
        public PushTokenizeRequest build() { return r; }
    }
}
