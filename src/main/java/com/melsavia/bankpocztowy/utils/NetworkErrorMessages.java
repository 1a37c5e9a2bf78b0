/*
 * Maps every throwable, including null, to the generic network error string.
 */
package com.melsavia.bankpocztowy.utils;

import pl.envelobank.aplikacja.R;

public abstract class NetworkErrorMessages {

    public static int getNetworkErrorResId(Throwable throwable) {
        return R.string.error_network_exception;
    }
}
