/*
 * Stateless confirmation type for a failed ticket settings change, exposed as INSTANCE.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

public final class TicketSettingsChangeFailed implements ConfirmationType {
    public static final TicketSettingsChangeFailed INSTANCE = new TicketSettingsChangeFailed();

    private TicketSettingsChangeFailed() {
    }
}
