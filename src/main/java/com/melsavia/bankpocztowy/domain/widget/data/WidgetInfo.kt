/*
 * Flattens a widget's saving goals, settings flag and type into an Android Parcel and rebuilds
 * them. writeToParcel and WidgetInfoCreator.createFromParcel handle the same fields in the same
 * order: goals, then settings, then type. A change on one side must be mirrored on the other, or
 * later fields are read from the wrong positions.
 */
package com.melsavia.bankpocztowy.domain.widget.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.savings.common.AimSaving

data class WidgetInfo(
    val aimSavings: List<AimSaving>?,
    val showSettings: Boolean,
    val widgetType: WidgetType?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (aimSavings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many AimSaving records follow, so an empty list
            // writes 1 then 0.
            parcel.writeInt(aimSavings.size)
            aimSavings.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (showSettings) 1 else 0)
        if (widgetType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(widgetType.name)
        }
    }

    override fun describeContents(): Int = 0

    class WidgetInfoCreator : Parcelable.Creator<WidgetInfo> {
        override fun newArray(size: Int): Array<WidgetInfo?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): WidgetInfo {
            val aimSavings = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AimSaving>(size)
                for (i in 0 until size) {
                    // parcelableCreator fetches AimSaving's CREATOR, which must consume exactly
                    // what AimSaving.writeToParcel wrote.
                    list.add(parcelableCreator<AimSaving>().createFromParcel(parcel))
                }
                list
            }

            val showSettings = parcel.readInt() != 0
            val widgetType = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws if the stored name matches no constant, for example after a
                // constant is renamed.
                WidgetType.valueOf(parcel.readString()!!)
            }

            return WidgetInfo(aimSavings, showSettings, widgetType)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetInfo> = WidgetInfoCreator()
    }
}
