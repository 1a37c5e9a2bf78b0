/*
 * Pairs a string resource id with optional string arguments and makes the pair Parcelable.
 */
package com.melsavia.bankpocztowy.common.data

import android.os.Parcel
import android.os.Parcelable

data class StringResWithArgs(val res: Int, val args: List<String>? = null) : Parcelable {
    override fun describeContents() = 0

    /**
     * The list is written after the int, and createFromParcel reads them back in that same order.
     * A null list is written as a null marker and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(res)
        out.writeStringList(args)
    }

    class ParcelCreator : Parcelable.Creator<StringResWithArgs> {
        override fun createFromParcel(parcel: Parcel): StringResWithArgs {
            return StringResWithArgs(parcel.readInt(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<StringResWithArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator()
    }
}
