/*
 * Pairs an Order with its orderId and makes the pair parcelable by writing the order as a
 * Serializable, followed by the id as a string.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.order.data.Order

data class PrepareSuspendStandingOrderResult(val order: Order, val orderId: String) : Parcelable {
    /**
     * Reads the order and then the id, matching writeToParcel. Both are non-null types, so the
     * cast and the !! throw if the parcel holds null where a value is expected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Order,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(order)
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrepareSuspendStandingOrderResult> {
        override fun createFromParcel(parcel: Parcel): PrepareSuspendStandingOrderResult {
            return PrepareSuspendStandingOrderResult(parcel)
        }

        override fun newArray(size: Int): Array<PrepareSuspendStandingOrderResult?> {
            return arrayOfNulls(size)
        }
    }
}
