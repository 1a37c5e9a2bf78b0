/*
 * Carries a deposit's day counts and its list of detail groups and parcels them by hand. Each
 * field is prefixed with an int presence flag, and the creator reads that flag before deciding
 * whether to read the value that follows.
 */
package com.melsavia.bankpocztowy.domain.savings.deposit.details

import android.os.Parcel
import android.os.Parcelable

data class DepositDetailsGroups(
    val daysFromStart: Int?,
    val daysUntilEnd: Int?,
    val groups: List<DepositDetailsGroup>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (daysFromStart == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            // For example, daysFromStart = 30 is written as [1, 30] while null is just [0], so
            // zero days stays distinct from null.
            out.writeInt(daysFromStart)
        }
        if (daysUntilEnd == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeInt(daysUntilEnd)
        }
        if (groups == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeInt(groups.size)
            groups.forEach {
                // Groups are written inline with no class name, so the creator must read them
                // through DepositDetailsGroup.CREATOR rather than readParcelable.
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositDetailsGroups> = DepositDetailsGroupsCreator()
    }

    class DepositDetailsGroupsCreator : Parcelable.Creator<DepositDetailsGroups> {
        override fun createFromParcel(parcel: Parcel): DepositDetailsGroups {
            return DepositDetailsGroups(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    val list = ArrayList<DepositDetailsGroup>(size)
                    for (i in 0 until size) {
                        list.add(DepositDetailsGroup.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<DepositDetailsGroups?> = arrayOfNulls(size)
    }
}
