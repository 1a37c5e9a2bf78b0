/*
 * Carries one product's identity, display fields, optional balance and type between Android
 * components through a Parcel. writeToParcel and createFromParcel walk the same field order, so
 * any field change must be made in both places.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount

data class HistoryProductData(val id: String,
                              val name: String,
                              val number: String? = null,
                              val balance: Amount? = null,
                              val currency: String?,
                              val cardNumber: String? = null,
                              val type: HistoryProductType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(number)
        // A 0/1 flag comes before balance so the reader knows whether Amount's own fields follow.
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            balance.writeToParcel(parcel, flags)
        }
        parcel.writeString(currency)
        parcel.writeString(cardNumber)
        // Stored by name and restored with valueOf, which throws IllegalArgumentException for a
        // name that is not in HistoryProductType.
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<HistoryProductData> {
        override fun createFromParcel(parcel: Parcel): HistoryProductData =
            HistoryProductData(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                number = parcel.readString(),
                balance = if (parcel.readInt() == 0) {
                    null
                } else {
                    Amount.CREATOR.createFromParcel(parcel)
                },
                currency = parcel.readString(),
                cardNumber = parcel.readString(),
                type = HistoryProductType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<HistoryProductData?> = arrayOfNulls(size)
    }
}
