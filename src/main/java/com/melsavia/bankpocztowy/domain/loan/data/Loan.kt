/*
 * Loan holds one loan product's data and implements Parcelable so it can be passed through Android
 * Parcels. writeToParcel writes the fields in a fixed order, and LoanCreator.createFromParcel
 * reads them back in exactly that order, so the two must always be changed together. Nullable
 * enums, nested objects and lists are preceded by an int flag, 0 for null and 1 for present. Plain
 * strings rely on Parcel's own null handling, and dates are written as Serializable. Lists store
 * their size before their elements.
 */
package com.melsavia.bankpocztowy.domain.loan.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.product.data.ProductDetails
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import java.util.Date

data class Loan(
    val currencyCode: String?,
    val name: String,
    val productId: String,
    val productType: ProductType?,
    val role: ProductRole?,
    val status: ProductStatus?,
    val amount: Amount?,
    val arrears: Amount?,
    val capitalLeft: Amount?,
    val closeDate: Date?,
    val details: ProductDetails?,
    val latestOperations: List<OperationData>?,
    val loanType: String?,
    val nextInstallment: Amount?,
    val nextInstallmentDate: Date?,
    val nrb: String,
    val repaid: Amount?,
    val agreementNo: String?,
    val installmentArrears: Amount?,
    val offerId: String?,
    val features: List<AttributeFeature>?
) : Parcelable {
    /**
     * Zero means none of the written values are flagged as special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format; each write must sit at the same position as its
     * read in createFromParcel, or every later field is read from the wrong offset.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(name)
        out.writeString(productId)
        // Enums are stored by constant name, so a null productType writes just 0, while a present
        // one writes 1 and then its name; renaming a constant breaks reading parcels that hold the
        // old name.
        if (productType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(productType.name)
        }
        if (role == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(role.name)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested Amount is written inline through its own writeToParcel and read back with
            // Amount.CREATOR directly, so no class name is stored.
            amount.writeToParcel(out, flags)
        }
        if (arrears == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            arrears.writeToParcel(out, flags)
        }
        if (capitalLeft == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            capitalLeft.writeToParcel(out, flags)
        }
        // No presence flag is written for Dates because writeSerializable accepts null and
        // readSerializable returns it.
        out.writeSerializable(closeDate)
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            details.writeToParcel(out, flags)
        }
        if (latestOperations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count follows the flag so the reader knows how many items to read; two
            // operations write 1, 2, then each operation's data.
            out.writeInt(latestOperations.size)
            latestOperations.forEach { data ->
                data.writeToParcel(out, flags)
            }
        }
        out.writeString(loanType)
        if (nextInstallment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nextInstallment.writeToParcel(out, flags)
        }
        out.writeSerializable(nextInstallmentDate)
        // nrb is non-null here and is read back with !!, as are name and productId.
        out.writeString(nrb)
        if (repaid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            repaid.writeToParcel(out, flags)
        }
        out.writeString(agreementNo)
        if (installmentArrears == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentArrears.writeToParcel(out, flags)
        }
        out.writeString(offerId)
        if (features == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(features.size)
            features.forEach { feature ->
                out.writeString(feature.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Loan> = LoanCreator()
    }

    class LoanCreator : Parcelable.Creator<Loan> {
        override fun createFromParcel(parcel: Parcel): Loan {
            // Arguments follow the constructor's parameter order, and each one consumes the parcel
            // in the sequence writeToParcel produced.
            return Loan(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ProductRole.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ProductStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else ProductDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // A flag of 1 with a count of 0 yields an empty list, which stays distinct
                    // from a null list written as flag 0.
                    arrayListOf<OperationData>().apply {
                        repeat(parcel.readInt()) {
                            add(OperationData.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<AttributeFeature>().apply {
                    repeat(parcel.readInt()) {
                        // valueOf throws IllegalArgumentException if the stored name matches no
                        // AttributeFeature constant.
                        add(AttributeFeature.valueOf(parcel.readString()!!))
                    }
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Loan?> {
            return arrayOfNulls(size)
        }
    }
}
