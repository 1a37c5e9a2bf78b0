/*
 * Pairs an optional sender and recipient and parcels them as two marker-guarded TransferParty
 * entries, which CREATOR reads back in the same order.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

data class TransferDetails(val from: TransferParty?,
                           val to: TransferParty?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marker means the party is absent and nothing follows it; a 1 is followed by the
        // party's own fields, as written by TransferParty.writeToParcel.
        if (from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            from.writeToParcel(parcel, flags)
        }
        if (to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            to.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferDetails> {
            override fun createFromParcel(parcel: Parcel): TransferDetails {
                // Each readInt consumes one marker. from is decoded before to, matching the write
                // order, so swapping them would mix up the two parties.
                return TransferDetails(
                        if (parcel.readInt() == 0) null else TransferParty.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TransferParty.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TransferDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
