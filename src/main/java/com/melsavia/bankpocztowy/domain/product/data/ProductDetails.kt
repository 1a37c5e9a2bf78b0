/*
 * Carries an optional list of product groups through an Android parcel: a presence flag comes
 * first, then a count, then each group in list order. Reading follows the same order. Each group
 * is written by its own writeToParcel and read back by ProductGroup's creator, so no class name is
 * stored per element.
 */
package com.melsavia.bankpocztowy.domain.product.data

import android.os.Parcel
import android.os.Parcelable

data class ProductDetails(val groups: List<ProductGroup>?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProductDetails> {
        override fun createFromParcel(parcel: Parcel): ProductDetails {
            // A leading 0 means the list was null. Otherwise a count follows, then that many
            // groups, so the sequence 1, 2, group, group reads back as a two-item list.
            val groups: List<ProductGroup>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()

                val list = ArrayList<ProductGroup>(size)
                for (i in 0 until size) {
                    list.add(ProductGroup.CREATOR.createFromParcel(parcel))
                }
                list
            }

            return ProductDetails(groups)
        }

        override fun newArray(size: Int): Array<ProductDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (groups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(parcel, flags)
            }
        }
    }
}
