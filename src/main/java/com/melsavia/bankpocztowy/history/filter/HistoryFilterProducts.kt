/*
 * Wraps a list of history products so it can be passed as a Parcelable navigation argument while
 * still acting as a List through delegation. writeToParcel stores the item count followed by each
 * item, and the CREATOR reads them back in the same order.
 */
package com.melsavia.bankpocztowy.history.filter

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData

data class HistoryFilterProducts(
    private val items: List<HistoryProductData>,
) : Parcelable, List<HistoryProductData> by items {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val size = items.size
        out.writeInt(size)
        for (i in items) {
            out.writeParcelable(i, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HistoryFilterProducts> {
        override fun createFromParcel(parcel: Parcel): HistoryFilterProducts {
            // Example: two products were written as the int 2 followed by two parcelables, so
            // exactly two reads follow.
            val size = parcel.readInt()
            // Entries are stored as read, without rejecting null ones
            val list = ArrayList<HistoryProductData?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable(HistoryFilterProducts::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return HistoryFilterProducts(list as List<HistoryProductData>)
        }

        override fun newArray(size: Int): Array<HistoryFilterProducts?> {
            return arrayOfNulls(size)
        }
    }
}
