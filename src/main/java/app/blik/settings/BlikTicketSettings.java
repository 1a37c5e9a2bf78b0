/*
 * Immutable holder of two BLIK ticket flags with value equality: equals and hashCode both look
 * only at the two booleans, so equal objects always hash alike.
 */
package app.blik.settings;

public final class BlikTicketSettings{
    private final boolean showCodeBeforeLogin;
    private final boolean paymentsWithoutPin;

    public BlikTicketSettings(
            boolean showCodeBeforeLogin, boolean paymentsWithoutPin

    ) {
        this.showCodeBeforeLogin = showCodeBeforeLogin;
        this.paymentsWithoutPin = paymentsWithoutPin;
    }

    public final boolean getShowCodeBeforeLogin() {
        return this.showCodeBeforeLogin;
    }

    public final boolean getPaymentsWithoutPin() {
        return this.paymentsWithoutPin;
    }

    /**
     * The same instance returns true first; any object that is not a BlikTicketSettings, null
     * included, returns false; otherwise both flags must match.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BlikTicketSettings) {
                BlikTicketSettings other = (BlikTicketSettings) o;
                if (this.showCodeBeforeLogin == other.showCodeBeforeLogin) {
                    if (this.paymentsWithoutPin == other.paymentsWithoutPin) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Each flag counts as 1 or 0 and the result is show times 31 plus payments, giving only 0, 1,
     * 31 or 32; for example show true and payments false yields 31.
     */
    public int hashCode() {
        int paymentsHash;
        int showCodeHash = this.showCodeBeforeLogin ? 1 : 0;
        if (showCodeHash != 0) {
            showCodeHash = 1;
        }

        int partial = showCodeHash * 31;
        boolean payments = this.paymentsWithoutPin;
        if (!payments) {
            paymentsHash = payments ? 1 : 0;
        } else {
            paymentsHash = 1;
        }

        return partial + paymentsHash;
    }

    /**
     * The text names the type BlikTicketSettingsData rather than the class name.
     */
    public String toString() {
        return "BlikTicketSettingsData(showCodeBeforeLogin=" + this.showCodeBeforeLogin + ", paymentsWithoutPin=" + this.paymentsWithoutPin + ")";
    }
}
