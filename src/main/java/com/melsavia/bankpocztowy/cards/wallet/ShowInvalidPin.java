/*
 * WalletAction that carries one blockade-warning flag and has value semantics, so two instances
 * with the same flag are equal.
 */
package com.melsavia.bankpocztowy.cards.wallet;

public final class ShowInvalidPin implements WalletAction {

    private final boolean isBlockadeWarn;

    public ShowInvalidPin(boolean isBlockadeWarn) {
        this.isBlockadeWarn = isBlockadeWarn;
    }

    public final boolean isBlockadeWarn() {
        return isBlockadeWarn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowInvalidPin)) return false;

        ShowInvalidPin showInvalidPin = (ShowInvalidPin) o;

        return isBlockadeWarn == showInvalidPin.isBlockadeWarn;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, which keeps it consistent with equals, since equals
        // compares only this flag.
        return isBlockadeWarn ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ShowInvalidPin(isBlockadeWarn=" + isBlockadeWarn + ")";
    }
}
