/*
 * Moves a nullable fee list and a nullable domestic transfer type through an Android Parcel.
 * writeToParcel writes an int flag before each field (0 for null, 1 for present), then the list
 * size and each TransferFee's own parcel form, then the type's enum name.
 * AccountTransferFeeCreator reads the same sequence back, so both sides must change together.
 */
package com.melsavia.bankpocztowy.domain.transfer

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.transfer.enums.DomesticTransferType

data class AccountTransferFee(
    val fees: List<TransferFee>?,
    val transferType: DomesticTransferType?
) : Parcelable {

    class AccountTransferFeeCreator : Parcelable.Creator<AccountTransferFee> {
        override fun createFromParcel(source: Parcel) = AccountTransferFee(
            if (source.readInt() == 0) null else source.readInt().let { count ->
                ArrayList<TransferFee>(count).apply {
                    repeat(count) {
                        add(TransferFee.CREATOR.createFromParcel(source))
                    }
                }
            },
            if (source.readInt() != 0) DomesticTransferType.valueOf(source.readString()!!)
            else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountTransferFee>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (fees == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(fees.size)
            fees.forEach { it.writeToParcel(dest, flags) }
        }

        if (transferType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(transferType.name)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountTransferFee> = AccountTransferFeeCreator()
    }
}
