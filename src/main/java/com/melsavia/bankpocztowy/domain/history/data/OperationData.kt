/*
 * Carries every detail of a single account-history operation (amounts, parties, account numbers,
 * dates, card, tax, ZUS/US and BLIK data) across Android Parcels, so it can be passed between
 * components. writeToParcel and the Parcel constructor form a positional contract: the constructor
 * reads values back in exactly the order they were written, with no field names in the stream. The
 * CREATOR companion lets the framework rebuild instances by calling that constructor. Nested
 * Amount, UsOperationData, ZusOperationData and BlikDetailsData values are written and read
 * through their own writeToParcel and CREATOR.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import java.math.BigDecimal
import java.util.Date

// Nullable values are written with a leading 0/1 presence flag.
data class OperationData(
    val balanceAfter: Amount?,
    val beneficiaryAddress: String?,
    val beneficiaryBank: String?,
    val beneficiaryName: String?,
    val beneficiaryNRB: String?,
    val bookingDate: Date?,
    val calendarEventId: String?,
    val cardNumber: String?,
    val cardOperationType: String?,
    val counterpartValue: Amount?,
    val counterpartyName: String?,
    val deletable: Boolean?,
    val exchangeRate: BigDecimal?,
    val iconUrl: String?,
    val invoiceId: String?,
    val modifiable: Boolean?,
    val operationId: String?,
    val operator: String?,
    val phoneNumber: String?,
    val plannedDate: Date?,
    val rejectedDate: Date?,
    val rejectionReason: String?,
    val remitterAddress: String?,
    val remitterBank: String?,
    val remitterName: String?,
    val remitterNRB: String?,
    val remitterNRBVat: String?,
    val remitterAccountName: String?,
    val remitterAccountNameVat: String?,
    val side: BookingSide?,
    val title: String?,
    val transactionDate: Date?,
    val transactionValue: Amount?,
    val type: OperationType?,
    val subtype: String?,
    val cardTransactionTypeDesc: String?,
    val userAddress: String?,
    val userName: String?,
    val usOperation: UsOperationData?,
    val zusOperation: ZusOperationData?,
    val transactionId: String?,
    val swrsId: String?,
    val taxAmount: Amount?,
    val additionalInfo: String?,
    val invoiceIdentifier: String?,
    val splitPayment: Boolean?,
    val taxpayerIdentity: String?,
    val blikDetails: BlikDetailsData?) : Parcelable {

    // Each argument is read at the same position writeToParcel wrote it, so adding, removing or
    // reordering a field means changing both places identically, or every later value is misread.
    // Strings and Serializable values carry no extra flag because the Parcel encodes their null
    // itself; only objects, enums and Booleans go through the int flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else Amount.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else Amount.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt()!=0,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt()!=0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else BookingSide.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt()==0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0) null else OperationType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else UsOperationData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0) null else ZusOperationData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else Amount.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt()!=0,
        parcel.readString(),
        if (parcel.readInt()!=0) BlikDetailsData.CREATOR.createFromParcel(parcel) else null
    )

    // Reports no special contents such as file descriptors, because the stream holds only plain
    // values and nested Parcelables.
    override fun describeContents(): Int {
        return 0
    }

    // flags is passed unchanged to every nested writeToParcel call.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (balanceAfter==null) out.writeInt(0) else {out.writeInt(1);balanceAfter.writeToParcel(out, flags)}
        out.writeString(beneficiaryAddress)
        out.writeString(beneficiaryBank)
        out.writeString(beneficiaryName)
        out.writeString(beneficiaryNRB)
        // Dates and the exchange rate go through Java serialization, and the constructor casts the
        // result back to the nullable type.
        out.writeSerializable(bookingDate)
        out.writeString(calendarEventId)
        out.writeString(cardNumber)
        out.writeString(cardOperationType)
        if (counterpartValue==null) out.writeInt(0) else {out.writeInt(1);counterpartValue.writeToParcel(out, flags)}
        out.writeString(counterpartyName)
        // A Boolean? takes two ints so that null, false and true stay distinct: null writes 0;
        // false writes 1 then 0; true writes 1 then 1. Reading 1, 0 gives false.
        if (deletable==null) out.writeInt(0) else {out.writeInt(1);out.writeInt(if (deletable) 1 else 0)}
        out.writeSerializable(exchangeRate)
        out.writeString(iconUrl)
        out.writeString(invoiceId)
        if (modifiable==null) out.writeInt(0) else {out.writeInt(1);out.writeInt(if (modifiable) 1 else 0)}
        out.writeString(operationId)
        out.writeString(operator)
        out.writeString(phoneNumber)
        out.writeSerializable(plannedDate)
        out.writeSerializable(rejectedDate)
        out.writeString(rejectionReason)
        out.writeString(remitterAddress)
        out.writeString(remitterBank)
        out.writeString(remitterName)
        out.writeString(remitterNRB)
        out.writeString(remitterNRBVat)
        out.writeString(remitterAccountName)
        out.writeString(remitterAccountNameVat)
        // The enum is stored by its constant name and restored with valueOf, so the constructor
        // throws if the name does not match any current BookingSide constant.
        if (side==null) out.writeInt(0) else {out.writeInt(1);out.writeString(side.name)}
        out.writeString(title)
        out.writeSerializable(transactionDate)
        if (transactionValue==null) out.writeInt(0) else {out.writeInt(1);transactionValue.writeToParcel(out, flags)}
        // OperationType uses the same name-based encoding as side, with the same need for matching
        // constant names.
        if (type==null) out.writeInt(0) else {out.writeInt(1);out.writeString(type.name)}
        out.writeString(subtype)
        out.writeString(cardTransactionTypeDesc)
        out.writeString(userAddress)
        out.writeString(userName)
        // The nested tax-office and social-insurance records each get a presence flag before their
        // own fields.
        if (usOperation==null) out.writeInt(0) else {out.writeInt(1);usOperation.writeToParcel(out, flags)}
        if (zusOperation==null) out.writeInt(0) else {out.writeInt(1);zusOperation.writeToParcel(out, flags)}
        out.writeString(transactionId)
        out.writeString(swrsId)
        if (taxAmount==null) out.writeInt(0) else {out.writeInt(1);taxAmount.writeToParcel(out, flags)}
        out.writeString(additionalInfo)
        out.writeString(invoiceIdentifier)
        // splitPayment uses the same two-int encoding as deletable and modifiable.
        if (splitPayment==null) out.writeInt(0) else {out.writeInt(1);out.writeInt(if (splitPayment) 1 else 0)}
        out.writeString(taxpayerIdentity)
        // blikDetails is the last value in the stream. The constructor tests its flag as non-zero
        // rather than zero, which decodes the same way.
        if (blikDetails==null) out.writeInt(0) else {out.writeInt(1);blikDetails.writeToParcel(out, flags)}
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
    // framework looks up when it unmarshals this class.
    companion object CREATOR : Parcelable.Creator<OperationData> {
        override fun createFromParcel(parcel: Parcel): OperationData = OperationData(parcel)

        /**
         * Returns an array of the requested size with every slot null; the framework fills it when
         * it reads typed arrays.
         */
        override fun newArray(size: Int): Array<OperationData?> = arrayOfNulls(size)
    }
}
