/*
 * Carries one optional fee amount and fee kind through an Android Parcel. Each field gets a
 * presence int, and the kind is stored by its enum name. AccountTransferFee writes and reads list
 * items through these methods with no per-item flag, so every call must read back exactly what it
 * writes.
 */
package com.melsavia.bankpocztowy.domain.transfer

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.transfer.enums.TransferFeeKind

data class TransferFee(
    val amount: Amount?,
    val kind: TransferFeeKind?
) : Parcelable {

    class TransferFeeCreator : Parcelable.Creator<TransferFee> {
        override fun createFromParcel(source: Parcel) = TransferFee(
            if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) TransferFeeKind.valueOf(source.readString()!!)
            else null
        )

        override fun newArray(size: Int) = arrayOfNulls<TransferFee>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }

        if (kind == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(kind.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferFee> = TransferFeeCreator()
    }
}
