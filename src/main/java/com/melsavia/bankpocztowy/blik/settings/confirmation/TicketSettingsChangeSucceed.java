/*
 * Stateless confirmation type for a successful ticket settings change, exposed as INSTANCE.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

public final class TicketSettingsChangeSucceed implements ConfirmationType {
    public static final TicketSettingsChangeSucceed INSTANCE = new TicketSettingsChangeSucceed();

    private TicketSettingsChangeSucceed() {
    }
}
