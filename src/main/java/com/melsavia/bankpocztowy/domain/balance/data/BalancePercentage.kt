/*
 * Holds a balance percentage with over-100% and debit flags, and parcels it as three ints in field
 * order.
 */
package com.melsavia.bankpocztowy.domain.balance.data

import android.os.Parcel
import android.os.Parcelable

data class BalancePercentage(
    val isGreaterThan100Percent: Boolean,
    val isInDebit: Boolean,
    val percentageValue: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as 1 for true and 0 for false.
        out.writeInt(if (isGreaterThan100Percent) 1 else 0)
        out.writeInt(if (isInDebit) 1 else 0)
        out.writeInt(percentageValue)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalancePercentage> = BalancePercentageCreator()
    }

    class BalancePercentageCreator : Parcelable.Creator<BalancePercentage> {
        /**
         * Reads in write order; any nonzero int reads back as true, so 1 and 0 round-trip
         * unchanged.
         */
        override fun createFromParcel(parcel: Parcel) =
            BalancePercentage(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<BalancePercentage>(size)
    }
}
