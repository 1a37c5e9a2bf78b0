/*
 * Holds the outcome of pushing a transfer order (id, message, result status, blockade warning
 * flag, balance and amount) and parcels it field by field. All six fields are nullable. The
 * strings rely on writeString's own null handling, the other fields are written behind an int
 * presence flag, and the creator reads everything back in the same order.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus

data class PushTransferOrderResponse(
    val id: String?,
    val message: String?,
    val resultStatus: ResultStatus?,
    val isBlockadeWarn: Boolean?,
    val balance: Amount?,
    val amount: Amount?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        if (resultStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status goes by constant name, and ResultStatus.valueOf on read throws
            // IllegalArgumentException for an unknown name.
            parcel.writeString(resultStatus.name)
        }
        if (isBlockadeWarn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Presence flag, then value: true writes 1, 1; false writes 1, 0; null writes a single
            // 0.
            parcel.writeInt(if (isBlockadeWarn) 1 else 0)
        }
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            balance.writeToParcel(parcel, flags)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
    }

    class PushTransferOrderResponseCreator : Parcelable.Creator<PushTransferOrderResponse> {
        override fun createFromParcel(parcel: Parcel) =
            PushTransferOrderResponse(
                id = parcel.readString(),
                message = parcel.readString(),
                resultStatus = if (parcel.readInt() == 0) null else ResultStatus.valueOf(parcel.readString()!!),
                isBlockadeWarn = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                balance = if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                amount = if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) else null
            )

        override fun newArray(size: Int) = arrayOfNulls<PushTransferOrderResponse>(size)
    }

    companion object {
        /**
         * Static CREATOR field that Parcel looks up when unparcelling this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushTransferOrderResponse> = PushTransferOrderResponseCreator()
    }
}
