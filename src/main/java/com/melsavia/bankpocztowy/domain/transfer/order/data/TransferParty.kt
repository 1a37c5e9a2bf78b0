/*
 * Holds the optional address and name of one side of a transfer and parcels them as two strings.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

data class TransferParty(
    val address: String?,
    val name: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null markers are needed because writeString and readString carry null themselves. The
        // address must be written and read first, as createFromParcel does below.
        parcel.writeString(address)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferParty> {
            override fun createFromParcel(parcel: Parcel): TransferParty {
                return TransferParty(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TransferParty?> {
                return arrayOfNulls(size)
            }
        }
    }
}
