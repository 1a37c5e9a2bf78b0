/*
 * Describes a history search filter for one product, with optional text, amount bounds and a date
 * range type, and serializes it to an Android Parcel. The CREATOR reads fields in the same order
 * writeToParcel writes them, and each optional Amount is preceded by an int flag telling whether
 * its data follows.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount

data class HistoryFilterData(
    val productId: String,
    val contains: String? = null,
    val maxAmount: Amount? = null,
    val minAmount: Amount? = null,
    val dateRangeType: HistoryFilterDateRangeType = HistoryFilterDateRangeType.Last
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HistoryFilterData> {
        override fun createFromParcel(parcel: Parcel): HistoryFilterData =
            HistoryFilterData(
                productId = parcel.readString()!!,
                contains = parcel.readString(),
                maxAmount = if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) else null,
                minAmount = if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) else null,
                dateRangeType = parcel.readParcelable(HistoryFilterData::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<HistoryFilterData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(contains)
        // The flag is written even for null so the reader stays aligned with the fields after it.
        if (maxAmount != null) {
            out.writeInt(1)
            maxAmount.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (minAmount != null) {
            out.writeInt(1)
            minAmount.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeParcelable(dateRangeType, flags)
    }
}
