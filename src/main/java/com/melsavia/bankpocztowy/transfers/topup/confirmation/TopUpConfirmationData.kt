/*
 * Carries the outcome of a top-up transfer, the recipient's name and number, the amount and the
 * account id between screens as a Parcelable. writeToParcel and CREATOR must handle the fields in
 * the same order, and the boolean is stored as an int.
 */
package com.melsavia.bankpocztowy.transfers.topup.confirmation

import android.os.Parcel
import android.os.Parcelable

import com.melsavia.bankpocztowy.domain.amount.Amount

data class TopUpConfirmationData(
    val success: Boolean,
    val recipientName: String,
    val recipientNumber: String,
    val amount: Amount,
    val accountId: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (success) 1 else 0)
        out.writeString(recipientName)
        out.writeString(recipientNumber)
        out.writeParcelable(amount, flags)
        out.writeString(accountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopUpConfirmationData> {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Each string and the
         * amount are asserted non-null, so a parcel missing one throws instead of building a
         * partial object.
         */
        override fun createFromParcel(parcel: Parcel): TopUpConfirmationData {
            return TopUpConfirmationData(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(TopUpConfirmationData::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopUpConfirmationData?> = arrayOfNulls(size)
    }
}
