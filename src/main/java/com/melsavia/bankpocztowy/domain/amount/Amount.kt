/*
 * Holds a decimal value with its currency code, which can travel between Android components
 * through a Parcel or through Java serialization.
 */
package com.melsavia.bankpocztowy.domain.amount

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.math.BigDecimal

data class Amount(val amount: BigDecimal, val currencyCode: String) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The value is written first, then the code, and createFromParcel reads them back in this
        // same order.
        out.writeSerializable(amount)
        out.writeString(currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<Amount> {

        override fun createFromParcel(p: Parcel) = Amount(
            p.readSerializable() as BigDecimal,
            p.readString()!!
        )

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls<Amount?>(size)
        }
    }
}
