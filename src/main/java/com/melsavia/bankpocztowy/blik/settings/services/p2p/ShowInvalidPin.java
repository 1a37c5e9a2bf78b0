/*
 * P2p service state holding one immutable flag, blockadeWarn; equality, hashing and the text form
 * all depend on that flag only, so instances built with the same flag are equal.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p;

public final class ShowInvalidPin implements P2pServiceState {
    private final boolean blockadeWarn;

    public ShowInvalidPin(boolean blockadeWarn) {
        this.blockadeWarn = blockadeWarn;
    }

    public final boolean getBlockadeWarn() {
        return this.blockadeWarn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowInvalidPin) && this.blockadeWarn == ((ShowInvalidPin) obj).blockadeWarn;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean blockadeWarn = this.blockadeWarn;
        // Both branches reduce to 1 for true and 0 for false, keeping hashCode consistent with
        // equals.
        if (blockadeWarn) {
            return 1;
        }
        return blockadeWarn ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ShowInvalidPin(blockadeWarn=" + this.blockadeWarn + ")";
    }
}
