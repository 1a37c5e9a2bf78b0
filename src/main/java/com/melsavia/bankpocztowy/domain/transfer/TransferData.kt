/*
 * Carries an optional amount, counterparty, email address and source account nrb through an
 * Android Parcel, with every field defaulting to null so a caller can fill any subset. The two
 * nested Parcelables each get a presence int before their data. The strings are written directly
 * because Parcel's string methods round-trip null.
 */
package com.melsavia.bankpocztowy.domain.transfer

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty

data class TransferData(
    val amount: Amount? = null,
    val counterparty: Counterparty? = null,
    val emailAddress: String? = null,
    val fromAccountNrb: String? = null
) : Parcelable {

    class TransferDataCreator : Parcelable.Creator<TransferData> {
        /**
         * Reads in exactly the order writeToParcel writes: flag and Amount, flag and Counterparty,
         * email, then fromAccountNrb.
         */
        override fun createFromParcel(source: Parcel) = TransferData(
            if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Counterparty.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<TransferData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: a null amount with a counterparty set writes 0, then 1, then the counterparty's
        // data, then both strings.
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }

        if (counterparty == null) dest.writeInt(0) else {
            dest.writeInt(1)
            counterparty.writeToParcel(dest, flags)
        }

        dest.writeString(emailAddress)
        dest.writeString(fromAccountNrb)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferData> = TransferDataCreator()
    }
}
