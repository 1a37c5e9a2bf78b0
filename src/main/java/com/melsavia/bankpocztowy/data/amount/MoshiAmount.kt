/*
 * Holds a decimal amount with an optional currency code, built from a domain Amount, and moves it
 * between JSON, Parcels and Java serialization.
 */
package com.melsavia.bankpocztowy.data.amount

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoshiAmount(
    val amount: BigDecimal,
    val currencyCode: String?
) : Parcelable, Serializable {
    constructor(amount: Amount) : this(amount.amount, amount.currencyCode)

    override fun describeContents() = 0

    /**
     * The amount is written first and the code second, and createFromParcel reads them in that
     * same order, so both methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeString(currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<MoshiAmount> {
        override fun createFromParcel(parcel: Parcel): MoshiAmount {
            return MoshiAmount(
                amount = parcel.readSerializable() as BigDecimal,
                currencyCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MoshiAmount?> {
            return arrayOfNulls(size)
        }
    }
}
