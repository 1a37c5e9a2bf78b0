/*
 * Holds an account balance as an optional amount, an optional percentage and a required type, and
 * writes it to an Android Parcel; BalanceCreator must read values in exactly the order
 * writeToParcel writes them, with each nested object's fields placed inline after its presence
 * flag.
 */
package com.melsavia.bankpocztowy.domain.balance.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount

data class Balance(
    val balanceAmount: Amount?,
    val balancePercentage: BalancePercentage?,
    val balanceType: BalanceType
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (balanceAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balanceAmount.writeToParcel(out, flags)
        }

        if (balancePercentage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balancePercentage.writeToParcel(out, flags)
        }
        // Stored by enum name; on read, valueOf throws if no constant matches the string.
        out.writeString(balanceType.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = BalanceCreator()
    }

    class BalanceCreator : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel) =
            Balance(
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BalancePercentage.CREATOR.createFromParcel(parcel),
                BalanceType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<Balance>(size)
    }
}
