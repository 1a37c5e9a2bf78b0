/*
 * Holds one boolean status decoded from JSON by a generated Moshi adapter. Equality, hash and text
 * output all depend only on that flag, and it cannot change after construction.
 */
package com.melsavia.bankpocztowy.data.cards.wallet;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiWalletProvisioningData {

    private final boolean status;

    public MoshiWalletProvisioningData(boolean status) {
        this.status = status;
    }

    public final boolean getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  MoshiWalletProvisioningData)) return false;

        MoshiWalletProvisioningData that = (MoshiWalletProvisioningData) o;

        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Only two hash values are possible, 1 for true and 0 for false.
        return status ? 1 : 0;
    }

    @Override
    public String toString() {
        return "MoshiWalletProvisioningData(status=" + status + ")";
    }
}
