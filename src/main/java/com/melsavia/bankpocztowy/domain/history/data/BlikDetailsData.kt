/*
 * Carries a BLIK transaction's reference and type through an Android Parcel, writing the reference
 * first and the type as its enum constant name, which the CREATOR reads back in the same order.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType

data class BlikDetailsData(val txRefPsp: String, val type: BlikTransactionType) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BlikDetailsData> {
        override fun createFromParcel(parcel: Parcel): BlikDetailsData =
            BlikDetailsData(
                txRefPsp = parcel.readString()!!,
                type = BlikTransactionType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<BlikDetailsData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(txRefPsp)
        // On read, valueOf throws if this name matches no BlikTransactionType constant.
        out.writeString(type.name)
    }
}
