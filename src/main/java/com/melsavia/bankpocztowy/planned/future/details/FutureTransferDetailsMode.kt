/*
 * Models the two ways the details screen gets its transfer: an id to fetch, or an object that is
 * already loaded. Each variant implements Parcelable by hand so that it can travel in a Bundle as
 * the "mode" argument.
 */
package com.melsavia.bankpocztowy.planned.future.details

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation

sealed interface FutureTransferDetailsMode : Parcelable {
    data class FetchById(val id: String) : FutureTransferDetailsMode {
        override fun describeContents() = 0
        /**
         * The parcel holds just the id string, which createFromParcel reads back from the same
         * position.
         */
        override fun writeToParcel(parcelDest: Parcel, flags: Int) {
            parcelDest.writeString(id)
        }

        companion object CREATOR : Parcelable.Creator<FetchById> {
            override fun createFromParcel(parcelSrc: Parcel): FetchById =
                FetchById(parcelSrc.readString()!!)

            override fun newArray(size: Int): Array<FetchById?> = arrayOfNulls(size)
        }
    }

    data class Provided(val futureTransfer: FutureTransferOperation) : FutureTransferDetailsMode {
        override fun describeContents() = 0
        override fun writeToParcel(parcelDest: Parcel, flags: Int) {
            parcelDest.writeParcelable(futureTransfer, flags)
        }

        companion object CREATOR : Parcelable.Creator<Provided> {
            /**
             * Reads the nested transfer with this class's loader so its Parcelable class can be
             * resolved; the !! rejects a null entry with an exception.
             */
            override fun createFromParcel(parcelSrc: Parcel): Provided =
                Provided(parcelSrc.readParcelable(Provided::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<Provided?> = arrayOfNulls(size)
        }
    }
}
