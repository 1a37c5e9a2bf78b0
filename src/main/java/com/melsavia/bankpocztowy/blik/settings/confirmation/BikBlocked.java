/*
 * Stateless confirmation type, held in INSTANCE behind a private constructor.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

public final class BikBlocked implements ConfirmationType {
    public static final BikBlocked INSTANCE = new BikBlocked();

    private BikBlocked() {
    }
}
