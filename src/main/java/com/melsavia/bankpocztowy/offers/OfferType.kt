/*
 * Lists the kinds of offers and makes each one Parcelable by its constant name, which the creator
 * reads back through valueOf.
 */
package com.melsavia.bankpocztowy.offers

import android.os.Parcel
import android.os.Parcelable

enum class OfferType: Parcelable {
    APPLICATION,
    FOR_COMPANY,
    FOR_YOU,
    SPECIAL,
    NORMAL ;
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OfferType> = OfferTypeCreator()
    }

    class OfferTypeCreator : Parcelable.Creator<OfferType> {

        /**
         * A null string fails the !!, and a name with no matching constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OfferType>(size)
    }
}
