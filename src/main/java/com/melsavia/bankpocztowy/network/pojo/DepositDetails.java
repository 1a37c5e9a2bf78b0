/*
 * Adds two day counts to ProductDetails. Both default to 0 and are stored unchecked, so zero or
 * negative values pass through.
 */
package com.melsavia.bankpocztowy.network.pojo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode compare only these two counts and ignore the ProductDetails fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DepositDetails extends ProductDetails {

    private long daysFromStart;
    private long daysUntilEnd;

    public long getDaysFromStart() {
        return daysFromStart;
    }

    public long getDaysUntilEnd() {
        return daysUntilEnd;
    }

    public void setDaysFromStart( long daysFromStart ) {
        this.daysFromStart = daysFromStart;
    }

    public void setDaysUntilEnd( long daysUntilEnd ) {
        this.daysUntilEnd = daysUntilEnd;
    }
}
