// Stand-in for Google Pay's tap-and-pay token (not served by any registry): only the members the app calls.
package com.google.android.gms.tapandpay.issuer;

public class TokenInfo {
    private final String issuerTokenId;
    private final String fpanLastFour;
    private final int tokenServiceProvider;
    private final int network;
    private final int tokenState;

    /**
     * The stub builds tokens through this public constructor, whereas real instances come from
     * Play services.
     */
    public TokenInfo(String issuerTokenId, String fpanLastFour, int tokenServiceProvider, int network, int tokenState) {
        this.issuerTokenId = issuerTokenId;
        this.fpanLastFour = fpanLastFour;
        this.tokenServiceProvider = tokenServiceProvider;
        this.network = network;
        this.tokenState = tokenState;
    }

    public String getIssuerTokenId() { return issuerTokenId; }
    public String getFpanLastFour() { return fpanLastFour; }
    public int getTokenServiceProvider() { return tokenServiceProvider; }
    public int getNetwork() { return network; }
    public int getTokenState() { return tokenState; }
}
