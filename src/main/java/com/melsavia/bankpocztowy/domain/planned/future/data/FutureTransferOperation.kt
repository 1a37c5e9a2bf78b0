/*
 * Holds one planned transfer's details (beneficiary, remitter, dates, amounts, tax fields and
 * operation type) and flattens them to and from an Android Parcel so the object can be passed
 * between components. writeToParcel emits the fields in declaration order, and the Parcel
 * constructor reads them back in exactly that order, so the two must always change together.
 * Nullable Booleans, Amounts and the OperationType each get an int presence marker first. Strings
 * and Dates are written directly because Parcel's string and Serializable calls carry null
 * themselves.
 */
package com.melsavia.bankpocztowy.domain.planned.future.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import java.util.Date

data class FutureTransferOperation(
    val beneficiaryName: String?,
    val beneficiaryAddress: String?,
    val beneficiaryNRB: String?,
    val bookingDate: Date?,
    val deletable: Boolean?,
    val modifiable: Boolean?,
    val plannedDate: Date?,
    val remitterAddress: String?,
    val remitterName: String?,
    val remitterNRB: String?,
    val remitterNRBVat: String?,
    val remitterAccountName: String?,
    val remitterAccountNameVat: String?,
    val transactionDate: Date?,
    val transactionValue: Amount?,
    val title: String?,
    val taxAmount: Amount?,
    val additionalInfo: String?,
    val invoiceIdentifier: String?,
    val transactionId: String?,
    val splitPayment: Boolean?,
    val taxpayerIdentity: String?,
    val type: OperationType?
) : Parcelable {
    /**
     * Reads the fields in the same sequence that writeToParcel writes them, so one misplaced read
     * shifts every later field. For a nullable Boolean the first int is the presence marker and
     * the second is the value: the pair 1,0 gives false, 1,1 gives true, and a lone 0 gives null
     * with no second int consumed.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else OperationType.valueOf(parcel.readString()!!) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beneficiaryName)
        parcel.writeString(beneficiaryAddress)
        parcel.writeString(beneficiaryNRB)
        parcel.writeSerializable(bookingDate)
        // deletable = true is written as 1 then 1, and null as a single 0 with no value int after
        // it; modifiable and splitPayment use the same scheme.
        if (deletable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (deletable == true) 1 else 0)
        }
        if (modifiable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (modifiable == true) 1 else 0)
        }
        parcel.writeSerializable(plannedDate)
        parcel.writeString(remitterAddress)
        parcel.writeString(remitterName)
        parcel.writeString(remitterNRB)
        parcel.writeString(remitterNRBVat)
        parcel.writeString(remitterAccountName)
        parcel.writeString(remitterAccountNameVat)
        parcel.writeSerializable(transactionDate)
        if (transactionValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Amount writes its own fields inline here, and the reader rebuilds it with
            // Amount.CREATOR only after it sees the marker 1.
            transactionValue.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        if (taxAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            taxAmount.writeToParcel(parcel, flags)
        }
        parcel.writeString(additionalInfo)
        parcel.writeString(invoiceIdentifier)
        parcel.writeString(transactionId)
        if (splitPayment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (splitPayment == true) 1 else 0)
        }
        parcel.writeString(taxpayerIdentity)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The enum travels by its name, so on reading, OperationType.valueOf throws
            // IllegalArgumentException if no constant has that name.
            parcel.writeString(type.name)
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FutureTransferOperation> {
        override fun createFromParcel(parcel: Parcel): FutureTransferOperation {
            return FutureTransferOperation(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires when
         * arrays of this type are unparcelled.
         */
        override fun newArray(size: Int): Array<FutureTransferOperation?> {
            return arrayOfNulls(size)
        }
    }
}
