/*
 * Holds two flags read from a JSON response, with a Moshi adapter generated from the constructor.
 * Equality, hashing and text output depend only on the two flags. The class is final and both
 * fields are set once, so an instance never changes after it is decoded.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiGetBlikTicketSettingsResponse {

    private final boolean fastPayment;
    private final boolean confirmationLessTransactions;

    public MoshiGetBlikTicketSettingsResponse(boolean fastPayment, boolean confirmationLessTransactions) {
        this.fastPayment = fastPayment;
        this.confirmationLessTransactions = confirmationLessTransactions;
    }

    //region Getters
    public final boolean getConfirmationLessTransactions() {
        return confirmationLessTransactions;
    }

    public final boolean getFastPayment() {
        return fastPayment;
    }


    //End region

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  MoshiGetBlikTicketSettingsResponse)) return false;

        MoshiGetBlikTicketSettingsResponse that = (MoshiGetBlikTicketSettingsResponse) o;

        if (fastPayment != that.fastPayment) return false;
        return confirmationLessTransactions == that.confirmationLessTransactions;
    }

    @Override
    public int hashCode() {
        int result = fastPayment ? 1 : 0;
        // The two flags are folded as digits in base 31. For example, fast true and
        // confirmation-less false gives 31, both true gives 32, and false then true gives 1, so
        // the four combinations never collide.
        result = 31 * result + (confirmationLessTransactions ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MoshiGetBlikTicketSettingsResponse(fastPayment=" + fastPayment + ", confirmationLessTransactions=" + confirmationLessTransactions + ")";
    }
}
