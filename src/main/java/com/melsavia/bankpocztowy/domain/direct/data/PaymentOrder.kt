/*
 * Holds a payment order's identifiers, creditor and debtor details, optional start and end dates
 * and status, and flattens it into an Android Parcel for passing between components. The CREATOR
 * rebuilds an instance by reading fields in exactly the order writeToParcel writes them, so both
 * sequences must change together.
 */
package com.melsavia.bankpocztowy.domain.direct.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PaymentOrder(
    val id: String,
    val paymentId: String?,
    val productId: String?,
    val creditorData: String,
    val creditorNip: String?,
    val debtorAccount: String?,
    val debtorAccountName: String?,
    val debtorName: String?,
    val endDate: Date?,
    val startDate: Date?,
    val status: PaymentOrderStatus
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaymentOrder> {
        /**
         * Only id, creditorData and the status name are asserted non-null, so a null in any of
         * them throws while reading; the other strings pass null through.
         */
        override fun createFromParcel(parcel: Parcel): PaymentOrder =
            PaymentOrder(
                id = parcel.readString()!!,
                paymentId = parcel.readString(),
                productId = parcel.readString(),
                creditorData = parcel.readString()!!,
                creditorNip = parcel.readString(),
                debtorAccount = parcel.readString(),
                debtorAccountName = parcel.readString(),
                debtorName = parcel.readString(),
                endDate = parcel.readSerializable() as Date?,
                startDate = parcel.readSerializable() as Date?,
                status = PaymentOrderStatus.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<PaymentOrder?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(paymentId)
        out.writeString(productId)
        out.writeString(creditorData)
        out.writeString(creditorNip)
        out.writeString(debtorAccount)
        out.writeString(debtorAccountName)
        out.writeString(debtorName)
        // Dates go through Java serialization, and a null date is written as null and read back as
        // null.
        out.writeSerializable(endDate)
        out.writeSerializable(startDate)
        // Status travels as its enum constant name, and valueOf on read throws if the name matches
        // no PaymentOrderStatus constant.
        out.writeString(status.name)
    }
}
