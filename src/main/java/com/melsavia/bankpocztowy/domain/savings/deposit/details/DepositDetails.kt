/*
 * Holds the full data for one deposit product and moves it across Android Parcels with a
 * hand-written Parcelable. writeToParcel walks the fields in declaration order, and
 * DepositDetailsCreator.createFromParcel reads them back in that same order, passing each value
 * straight into the constructor, so the two sequences must always change together. Nullable
 * amounts, lists, enums, the Boolean and the nested DepositDetailsGroups are preceded by an int
 * flag, 0 for null and 1 for present. Strings, Dates and BigDecimals rely on Parcel's own null
 * handling. Nested Amount, InterestThresholdData and DepositDetailsGroups values are written
 * inline with no class name, so the reading side calls their creators directly.
 */
package com.melsavia.bankpocztowy.domain.savings.deposit.details

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.DepositPeriodType
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import java.math.BigDecimal
import java.util.Date

data class DepositDetails(
    val amount: Amount?,
    val amountThresholdInterests: List<InterestThresholdData>?,
    val closeDate: Date?,
    val createDate: Date?,
    val currencyCode: String?,
    val depositPeriodType: DepositPeriodType?,
    val depositType: String?,
    val details: DepositDetailsGroups?,
    val features: List<AttributeFeature>?,
    val fixedInterest: Boolean?,
    val holdAmount: Amount?,
    val interestAVGRate: BigDecimal?,
    val interestCurrentRate: BigDecimal?,
    val name: String?,
    val nrb: String?,
    val productId: String?,
    val productType: ProductType?,
    val profitAmount: Amount?,
    val returnAmount: Amount?,
    val returnNrb: String?,
    val role: ProductRole?,
    val status: ProductStatus?
) : Parcelable {

    /**
     * No field holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 alone means null. A flag of 1 is followed by Amount's own fields, which
        // Amount.CREATOR reads back.
        if (amount == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            amount.writeToParcel(out, flags)
        }
        if (amountThresholdInterests == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            // Lists write the flag, then the size, then each element. An empty list becomes [1, 0]
            // and stays distinct from null, which is just [0].
            out.writeInt(amountThresholdInterests.size)
            amountThresholdInterests.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Dates go through Java serialization, which records null itself, so no flag is written.
        out.writeSerializable(closeDate)
        out.writeSerializable(createDate)
        out.writeString(currencyCode)
        if (depositPeriodType == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            // Enums are stored by constant name. The reader uses valueOf, which throws
            // IllegalArgumentException if the name is not a constant of the enum.
            out.writeString(depositPeriodType.name)
        }
        out.writeString(depositType)
        if (details == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            details.writeToParcel(out, flags)
        }
        if (features == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeInt(features.size)
            features.forEach { out.writeString(it.name) }
        }
        if (fixedInterest == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            // Two ints in total: null gives [0], true gives [1, 1] and false gives [1, 0].
            out.writeInt(if (fixedInterest) 1 else 0)
        }
        if (holdAmount == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            holdAmount.writeToParcel(out, flags)
        }
        // Rates are serialized as BigDecimal objects, which keeps their scale, and null needs no
        // flag.
        out.writeSerializable(interestAVGRate)
        out.writeSerializable(interestCurrentRate)
        out.writeString(name)
        out.writeString(nrb)
        out.writeString(productId)
        if (productType == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeString(productType.name)
        }
        if (profitAmount == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            profitAmount.writeToParcel(out, flags)
        }
        if (returnAmount == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            returnAmount.writeToParcel(out, flags)
        }
        out.writeString(returnNrb)
        if (role == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeString(role.name)
        }
        if (status == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositDetails> = DepositDetailsCreator()
    }

    class DepositDetailsCreator : Parcelable.Creator<DepositDetails> {
        override fun createFromParcel(parcel: Parcel): DepositDetails {
            // Arguments are read in exactly the order writeToParcel wrote them. Each readInt()
            // ahead of a value consumes its presence flag, so reading one int too many or too few
            // shifts every later field.
            return DepositDetails(
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    val list = ArrayList<InterestThresholdData>(size)
                    for (i in 0 until size) {
                        // parcelableCreator finds the CREATOR of InterestThresholdData. The
                        // elements were written by its writeToParcel with no class name, so a
                        // typed creator is needed to read them.
                        list.add(parcelableCreator<InterestThresholdData>().createFromParcel(parcel))
                    }
                    list
                },
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else DepositPeriodType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DepositDetailsGroups.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    val list = ArrayList<AttributeFeature>(size)
                    for (i in 0 until size) {
                        list.add(AttributeFeature.valueOf(parcel.readString()!!))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductRole.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ProductStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Used when arrays of DepositDetails are unparcelled, and all slots start as null.
         */
        override fun newArray(size: Int): Array<DepositDetails?> = arrayOfNulls(size)
    }
}
