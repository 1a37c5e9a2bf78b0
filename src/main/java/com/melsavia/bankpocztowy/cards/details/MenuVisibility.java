/*
 * Immutable value object of twelve boolean flags, one for each card details menu or action entry.
 * The flags are set once through a positional constructor and read through matching getters.
 * equals, hashCode and toString each cover all twelve flags, so two instances built with the same
 * flags compare equal and hash alike, for example as map keys or when checking whether visibility
 * changed.
 */
package com.melsavia.bankpocztowy.cards.details;

/**
 * Wrapper stores menu item visibility
 */
public final class MenuVisibility {
    private final boolean activate;
    private final boolean holds;
    private final boolean history;
    private final boolean newPin;
    private final boolean limits;
    private final boolean editLimits;
    private final boolean contactless;
    private final boolean repayment;
    private final boolean secureDetails;
    private final boolean cardBlock;
    private final boolean cardUnblock;
    private final boolean cardRestrict;

    /**
     * All twelve arguments are positional booleans, so swapping two of them still compiles; keep
     * each call in the declared order, which equals, hashCode and toString also follow.
     */
    public MenuVisibility(boolean activate, boolean holds, boolean history, boolean newPin, boolean limits, boolean editLimits, boolean contactless, boolean repayment, boolean secureDetails, boolean cardBlock, boolean cardUnblock, boolean cardRestrict) {
        this.activate = activate;
        this.holds = holds;
        this.history = history;
        this.newPin = newPin;
        this.limits = limits;
        this.editLimits = editLimits;
        this.contactless = contactless;
        this.repayment = repayment;
        this.secureDetails = secureDetails;
        this.cardBlock = cardBlock;
        this.cardUnblock = cardUnblock;
        this.cardRestrict = cardRestrict;
    }

    public final boolean getActivate() {
        return activate;
    }

    public final boolean getCardBlock() {
        return cardBlock;
    }

    public final boolean getCardRestrict() {
        return cardRestrict;
    }

    public final boolean getCardUnblock() {
        return cardUnblock;
    }

    public final boolean getContactless() {
        return contactless;
    }

    public final boolean getEditLimits() {
        return editLimits;
    }

    public final boolean getHistory() {
        return history;
    }

    public final boolean getHolds() {
        return holds;
    }

    public final boolean getLimits() {
        return limits;
    }

    public final boolean getNewPin() {
        return newPin;
    }

    public final boolean getRepayment() {
        return repayment;
    }

    public final boolean getSecureDetails() {
        return secureDetails;
    }


    /**
     * Compares the flags one by one and returns false at the first mismatch; the instanceof test
     * also rejects null, and because the class is final the comparison is symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof MenuVisibility))
            return false;
        MenuVisibility that = (MenuVisibility) other;
        if (activate != that.activate) {
            return false;
        }
        if (holds != that.holds) {
            return false;
        }
        if (history != that.history) {
            return false;
        }
        if (newPin != that.newPin) {
            return false;
        }
        if (limits != that.limits) {
            return false;
        }
        if (editLimits != that.editLimits) {
            return false;
        }
        if (contactless != that.contactless) {
            return false;
        }
        if (repayment != that.repayment) {
            return false;
        }
        if (secureDetails != that.secureDetails) {
            return false;
        }
        if (cardBlock != that.cardBlock) {
            return false;
        }
        if (cardUnblock != that.cardUnblock) {
            return false;
        }
        if (cardRestrict != that.cardRestrict) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the flags in declaration order as base-31 digits of 0 or 1. With only cardRestrict
        // true the result is 1; with only cardUnblock true it is 31; with both it is 31+1 = 32.
        // With activate set the value would reach 31^11, so it wraps in int arithmetic, which
        // still gives a consistent hash.
        int result = (activate) ? 1 : 0;
        result = result * 31 + ((holds) ? 1 : 0);
        result = result * 31 + ((history) ? 1 : 0);
        result = result * 31 + ((newPin) ? 1 : 0);
        result = result * 31 + ((limits) ? 1 : 0);
        result = result * 31 + ((editLimits) ? 1 : 0);
        result = result * 31 + ((contactless) ? 1 : 0);
        result = result * 31 + ((repayment) ? 1 : 0);
        result = result * 31 + ((secureDetails) ? 1 : 0);
        result = result * 31 + ((cardBlock) ? 1 : 0);
        result = result * 31 + ((cardUnblock) ? 1 : 0);
        result = result * 31 + ((cardRestrict) ? 1 : 0);
        return result;
    }

    /**
     * Prints every flag in declaration order, for example MenuVisibility(activate=true,
     * holds=false, ..., cardRestrict=false), which eases comparing instances in logs.
     */
    @Override
    public String toString() {
        return "MenuVisibility(activate=" + activate
                + ", holds=" + holds
                + ", history=" + history
                + ", newPin=" + newPin
                + ", limits=" + limits
                + ", editLimits=" + editLimits
                + ", contactless=" + contactless
                + ", repayment=" + repayment
                + ", secureDetails=" + secureDetails
                + ", cardBlock=" + cardBlock
                + ", cardUnblock=" + cardUnblock
                + ", cardRestrict=" + cardRestrict
                + ")";
    }
}
