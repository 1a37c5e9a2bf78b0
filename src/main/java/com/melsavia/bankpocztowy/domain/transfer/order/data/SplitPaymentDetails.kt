/*
 * Carries the amounts, title and flag of a split payment and flattens them into an Android Parcel
 * so they can travel between components. Each nullable non-string field is written as an int
 * marker, 0 for null and 1 for present, followed by the value only when it is present. CREATOR
 * reads the same sequence back in the same order, so writer and reader must be changed together
 * whenever a field is added, removed or reordered.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

import com.melsavia.bankpocztowy.domain.amount.Amount

data class SplitPaymentDetails(val amount: Amount?,
                               val amountAccount: Amount?,
                               val amountAccountVAT: Amount?,
                               val taxAmount: Amount?,
                               val title: String?,
                               val splitPayment: Boolean?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The four Amount fields share one pattern: a lone 0 marker for null, or a 1 followed by
        // the Amount's own parcel data inline.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (amountAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountAccount.writeToParcel(parcel, flags)
        }
        if (amountAccountVAT == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountAccountVAT.writeToParcel(parcel, flags)
        }
        if (taxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxAmount.writeToParcel(parcel, flags)
        }
        // The title needs no marker because writeString records null by itself.
        parcel.writeString(title)
        // When present, splitPayment takes two ints: the marker 1, then 1 for true or 0 for false.
        // So false is written as 1,0 and null as a single 0.
        if (splitPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (splitPayment) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SplitPaymentDetails> {
            override fun createFromParcel(parcel: Parcel): SplitPaymentDetails {
                // Arguments are evaluated left to right, so each readInt consumes the marker just
                // before the value it guards, and a 0 skips that value's read entirely.
                return SplitPaymentDetails(
                        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SplitPaymentDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
