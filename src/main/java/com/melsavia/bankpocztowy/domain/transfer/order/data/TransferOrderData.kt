/*
 * Holds the parameters of a transfer order and parcels them field by field in a fixed order. Only
 * agreementNo may be null. The reader asserts the other strings with !!, so a parcel lacking them
 * throws instead of yielding a partly empty order.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.order.data.OrderType

import java.util.Date

data class TransferOrderData(val agreementNo: String?,
                             val loanId: String,
                             val amount: Amount,
                             val fromProductId: String,
                             val date: Date,
                             val blockFunds: Boolean,
                             val type: OrderType) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementNo)
        parcel.writeString(loanId)
        amount.writeToParcel(parcel, flags)
        parcel.writeString(fromProductId)
        // The Date goes through Java serialization, and readSerializable is cast straight back to
        // Date.
        parcel.writeSerializable(date)
        // The Boolean is stored as 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (blockFunds) 1 else 0)
        // The enum is stored by its name, and valueOf throws on read if that name no longer
        // matches an OrderType constant, for example after a constant is renamed.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferOrderData> {
            override fun createFromParcel(parcel: Parcel): TransferOrderData {
                // Reads must follow the write order exactly: agreementNo, loanId, amount,
                // fromProductId, date, blockFunds, type.
                return TransferOrderData(
                        parcel.readString(),
                        parcel.readString()!!,
                        Amount.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readSerializable() as Date,
                        parcel.readInt() != 0,
                        OrderType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<TransferOrderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
