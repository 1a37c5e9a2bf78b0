/*
 * Carries tax-related payment fields (additional info, invoice identifier, split flag, tax amount,
 * and taxpayer identity with its type code) and flattens them to and from a Parcel. The
 * constructor reads in the exact order that writeToParcel writes. The nullable Boolean and the
 * enum get an int presence marker, while Parcel handles null Strings and a null BigDecimal on its
 * own.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import java.math.BigDecimal

data class SplitPayment(val additionalInfo: String?,
                        val invoiceIdentifier: String?,
                        val splitPayment: Boolean?,
                        val taxAmount: BigDecimal?,
                        val taxpayerIdentity: String?,
                        val taxpayerIdentityTypeCode: TaxPayerIdTypeData?) : Parcelable {
    /**
     * For splitPayment, a marker of 1 followed by 1 reads as true, and a lone 0 reads as null. The
     * BigDecimal comes back through Serializable, with null preserved.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else TaxPayerIdTypeData.valueOf(parcel.readString()!!) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalInfo)
        parcel.writeString(invoiceIdentifier)
        if (splitPayment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (splitPayment == true) 1 else 0)
        }
        parcel.writeSerializable(taxAmount)
        parcel.writeString(taxpayerIdentity)
        if (taxpayerIdentityTypeCode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The type code is stored by name, so reordering the TaxPayerIdTypeData constants
            // keeps existing parcels readable, but renaming a constant makes valueOf throw on
            // read.
            parcel.writeString(taxpayerIdentityTypeCode.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplitPayment> {
        override fun createFromParcel(parcel: Parcel): SplitPayment {
            return SplitPayment(parcel)
        }

        override fun newArray(size: Int): Array<SplitPayment?> {
            return arrayOfNulls(size)
        }
    }
}
