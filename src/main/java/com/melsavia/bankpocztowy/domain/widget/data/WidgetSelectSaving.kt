/*
 * Pairs an optional WidgetSaving with an optional selection flag and parcels both, each behind a
 * presence flag. They are read back in the same order that writeToParcel writes them.
 */
package com.melsavia.bankpocztowy.domain.widget.data

import android.os.Parcel
import android.os.Parcelable

data class WidgetSelectSaving(
    val savingData: WidgetSaving?,
    val selected: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (savingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // WidgetSaving.CREATOR must read exactly what this call writes, or the selection flag
            // that follows is read from the wrong position.
            savingData.writeToParcel(parcel, flags)
        }
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class WidgetSelectSavingCreator : Parcelable.Creator<WidgetSelectSaving> {
        override fun newArray(size: Int): Array<WidgetSelectSaving?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): WidgetSelectSaving {
            val savingData = if (parcel.readInt() == 0) {
                null
            } else {
                WidgetSaving.CREATOR.createFromParcel(parcel)
            }

            // The presence flag is read first, and the value is read only if present. So false is
            // written as 1, 0 and read back as false, while null is a single 0.
            val selected = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return WidgetSelectSaving(savingData, selected)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetSelectSaving> = WidgetSelectSavingCreator()
    }
}
