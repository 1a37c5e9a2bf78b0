// Stand-in for Google Pay's tap-and-pay API (not served by any registry): only the members the app calls.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    private TapAndPay() {}

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
