/*
 * Immutable request body carrying a notification count and a transaction count, with value
 * equality over both; the annotation asks Moshi's code generator to build its JSON adapter.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiGetDashboardRequestData {

    private final int numberOfNotifications;

    private final int numberOfTransactions;

    public MoshiGetDashboardRequestData(int numberOfNotifications, int numberOfTransactions) {
        this.numberOfNotifications = numberOfNotifications;
        this.numberOfTransactions = numberOfTransactions;
    }

    public final int getNumberOfNotifications() {
        return this.numberOfNotifications;
    }

    public final int getNumberOfTransactions() {
        return this.numberOfTransactions;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MoshiGetDashboardRequestData))
            return false;
        MoshiGetDashboardRequestData moshiGetDashboardRequestData = (MoshiGetDashboardRequestData)object;
        if (this.numberOfNotifications != moshiGetDashboardRequestData.numberOfNotifications)
            return false;
        // Equal only when both counts match; null or any other type is rejected by the instanceof
        // check above.
        return (this.numberOfTransactions != moshiGetDashboardRequestData.numberOfTransactions) ? false : true;
    }

    public int hashCode() {
        // Hash is notifications * 31 + transactions, so 2 notifications and 5 transactions give
        // 67; objects that are equal always hash the same.
        return this.numberOfNotifications * 31 + this.numberOfTransactions;
    }

    public String toString() {
        return "MoshiGetDashboardRequestData(numberOfNotifications=" + this.numberOfNotifications + ", numberOfTransactions=" + this.numberOfTransactions + ")";
    }
}
