package com.melsavia.bankpocztowy.domain.requestor

import android.os.Parcel
import android.os.Parcelable

data class CustomerRequestsData(val canIgnore: Boolean = true, val requests: List<CustomerRequestData> = listOf(), val branchLocatorUrl: String = ""): Parcelable {
    companion object CREATOR : Parcelable.Creator<CustomerRequestsData> {
        override fun createFromParcel(parcel: Parcel): CustomerRequestsData {
            val canIgnore = parcel.readInt() != 0
            // A count precedes the requests, with no null marker, because requests is non-null.
            val requestsSize = parcel.readInt()
            val requests = mutableListOf<CustomerRequestData>()
            for (i in 0 until requestsSize) {
                // Each request is written by its own writeToParcel without a class header, so it
                // is read straight through that creator.
                requests.add(CustomerRequestData.CREATOR.createFromParcel(parcel))
            }
            // The URL sits after every request, so it is found only if the count and each request
            // were read in full.
            val branchLocatorUrl = parcel.readString()!!

            return CustomerRequestsData(
                    canIgnore,
                    requests,
                    branchLocatorUrl
            )
        }

        override fun newArray(size: Int): Array<CustomerRequestsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (canIgnore) 1 else 0)
        parcel.writeInt(requests.size)
        requests.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(branchLocatorUrl)
    }
}
