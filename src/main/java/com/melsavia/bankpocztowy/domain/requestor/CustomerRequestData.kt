/*
 * Moves one customer request through a parcel as six strings and a boolean stored as an int,
 * written and read in the same field order. Every field is non-null, so each string read is
 * asserted with !!. The request phase travels by its enum name and is restored with valueOf.
 */
package com.melsavia.bankpocztowy.domain.requestor

import android.os.Parcel
import android.os.Parcelable

data class CustomerRequestData(val id: String,
                               val customerName: String,
                               val title: String,
                               val requestPhase: RequestPhase,
                               val dateTo: String,
                               val message: String,
                               val hasOnlineForm: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomerRequestData> {
        override fun createFromParcel(parcel: Parcel): CustomerRequestData {
            return CustomerRequestData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    RequestPhase.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CustomerRequestData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customerName)
        parcel.writeString(title)
        // Storing the phase by name keeps the parcel independent of the constant's ordinal, but
        // valueOf throws if the name no longer matches a RequestPhase constant.
        parcel.writeString(requestPhase.name)
        parcel.writeString(dateTo)
        parcel.writeString(message)
        parcel.writeInt(if (hasOnlineForm) 1 else 0)
    }
}
