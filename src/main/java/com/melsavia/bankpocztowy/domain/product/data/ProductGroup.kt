/*
 * Parcels a product group as three fields in a fixed order: attributes, group type, then label.
 * Attributes and group type each start with a 0/1 presence flag, so a null value survives the
 * round trip. The label relies on writeString and readString carrying null themselves. Reading
 * must match the write order exactly, because a parcel holds no field names.
 */
package com.melsavia.bankpocztowy.domain.product.data

import android.os.Parcel
import android.os.Parcelable

data class ProductGroup(
        val attributes: List<ProductAttribute>?,
        val groupType: ProductGroupType?,
        val label: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProductGroup> {
        override fun createFromParcel(parcel: Parcel): ProductGroup {
            val attributes: List<ProductAttribute>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<ProductAttribute>(size)
                for (i in 0 until size) {
                    // Each attribute was written with writeParcelable, which records its class
                    // name, so reading it needs a class loader. The !! throws if an element comes
                    // back null.
                    list.add(parcel.readParcelable<ProductAttribute>(ProductGroup::class.java.classLoader)!!)
                }
                list
            }

            val groupType: ProductGroupType? = if (parcel.readInt() == 0) null else {
                // The type is stored by its enum name, so valueOf throws if a parcel holds a name
                // that no longer matches a ProductGroupType constant.
                ProductGroupType.valueOf(parcel.readString()!!)
            }

            return ProductGroup(attributes, groupType, parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attributes.size)
            for (attribute in attributes) {
                parcel.writeParcelable(attribute, flags)
            }
        }

        if (groupType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(groupType.name)
        }

        parcel.writeString(label)
    }

}
