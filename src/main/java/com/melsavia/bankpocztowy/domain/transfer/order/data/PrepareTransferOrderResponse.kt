/*
 * Holds the fields of a transfer-order preparation response (authorization type, charges, dates,
 * exchange data, SEPA availability and split-payment details) and flattens them into an Android
 * Parcel and back. A Parcel stores no field names, so writeToParcel and the nested creator must
 * walk the fields in exactly the same order. Each nullable field is written either through a
 * null-aware call or behind an int presence flag, and the reader must use the same scheme for that
 * field. Only orderId is non-nullable.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus

import java.math.BigDecimal
import java.util.Date

data class PrepareTransferOrderResponse(
    val authorizationType: AuthorizationType?,
    val estimatedCharges: Amount?,
    val estimatedRealizationDate: Date?,
    val orderId: String,
    val exchangeRate: BigDecimal?,
    val exchangeAmount: Amount?,
    val chargeDate: Date?,
    val createdDate: Date?,
    val prepaidStatus: PrepaidStatus?,
    val transferDetails: TransferDetails?,
    val sepaAvailable: Boolean?,
    val sepaAvailableToday: Boolean?,
    val sepaMinHour: String?,
    val sepaMaxHour: String?,
    val splitPayment: SplitPaymentDetails?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in declaration order. Reordering any step here without mirroring it in
     * createFromParcel shifts every later read onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable non-serializable values are preceded by a presence flag (0 = null, 1 = present)
        if (authorizationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Enums travel by constant name, so the reader's valueOf throws
            // IllegalArgumentException if the name is not a constant of AuthorizationType on the
            // reading side.
            parcel.writeString(authorizationType.name)
        }
        if (estimatedCharges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            estimatedCharges.writeToParcel(parcel, flags)
        }
        // writeSerializable accepts null by itself, so the Date and BigDecimal fields need no
        // presence flag.
        parcel.writeSerializable(estimatedRealizationDate)
        parcel.writeString(orderId)
        parcel.writeSerializable(exchangeRate)
        if (exchangeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exchangeAmount.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(chargeDate)
        parcel.writeSerializable(createdDate)
        if (prepaidStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(prepaidStatus.name)
        }
        if (transferDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transferDetails.writeToParcel(parcel, flags)
        }
        if (sepaAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints, the flag and then the value: false writes 1, 0, while null
            // writes only 0.
            parcel.writeInt(if (sepaAvailable) 1 else 0)
        }
        if (sepaAvailableToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (sepaAvailableToday) 1 else 0)
        }
        // writeString also encodes null by itself, so the SEPA hour strings go without a flag.
        parcel.writeString(sepaMinHour)
        parcel.writeString(sepaMaxHour)
        if (splitPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            splitPayment.writeToParcel(parcel, flags)
        }
    }

    /**
     * Mirrors writeToParcel read for read. Kotlin evaluates the named arguments in the order they
     * are written, which keeps each presence flag read just before the value it guards.
     */
    class PrepareTransferOrderResponseCreator : Parcelable.Creator<PrepareTransferOrderResponse> {
        override fun createFromParcel(parcel: Parcel) =
            PrepareTransferOrderResponse(
                authorizationType = if (parcel.readInt() == 0) null else AuthorizationType.valueOf(parcel.readString()!!),
                estimatedCharges = if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                estimatedRealizationDate = parcel.readSerializable() as Date?,
                orderId = parcel.readString()!!,
                exchangeRate = parcel.readSerializable() as BigDecimal?,
                exchangeAmount = if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                chargeDate = parcel.readSerializable() as Date?,
                createdDate = parcel.readSerializable() as Date?,
                prepaidStatus = if (parcel.readInt() == 0) null else PrepaidStatus.valueOf(parcel.readString()!!),
                transferDetails = if (parcel.readInt() == 0) null else TransferDetails.CREATOR.createFromParcel(parcel),
                sepaAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                sepaAvailableToday = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                sepaMinHour = parcel.readString(),
                sepaMaxHour = parcel.readString(),
                splitPayment = if (parcel.readInt() != 0) SplitPaymentDetails.CREATOR.createFromParcel(parcel) else null
            )

        /**
         * Required by Parcelable.Creator for arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PrepareTransferOrderResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrepareTransferOrderResponse> = PrepareTransferOrderResponseCreator()
    }
}
