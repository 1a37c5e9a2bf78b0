/*
 * Describes one labelled group of product attributes inside a deposit's details and parcels it by
 * hand. The attribute list is written with a presence flag and a size, then each attribute through
 * writeParcelable, and the two strings follow. The creator reads everything back in the same
 * order.
 */
package com.melsavia.bankpocztowy.domain.savings.deposit.details

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.product.data.ProductAttribute

data class DepositDetailsGroup(
    val attributes: List<ProductAttribute>?,
    val groupType: String?,
    val label: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (attributes == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)
            out.writeInt(attributes.size)
            attributes.forEach {
                // writeParcelable prefixes each element with its class name, which is why the
                // reading side needs a class loader.
                out.writeParcelable(it, flags)
            }
        }
        out.writeString(groupType)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositDetailsGroup> = DepositDetailsGroupCreator()
    }

    class DepositDetailsGroupCreator : Parcelable.Creator<DepositDetailsGroup> {
        override fun createFromParcel(parcel: Parcel): DepositDetailsGroup {
            return DepositDetailsGroup(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ProductAttribute>(size)
                    for (i in 0 until size) {
                        // The class loader of DepositDetailsGroup resolves the stored class name,
                        // and the !! throws if an element comes back null.
                        list.add(parcel.readParcelable<ProductAttribute>(DepositDetailsGroup::class.java.classLoader)!!)
                    }
                    list
                }, parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DepositDetailsGroup?> = arrayOfNulls(size)
    }
}
