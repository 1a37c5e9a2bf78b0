/*
 * Wraps a list of WidgetInfo so it can be parcelled as one value and, through delegation, used
 * directly as a List. The parcel holds the element count followed by each WidgetInfo in
 * WidgetInfo's own format.
 */
package com.melsavia.bankpocztowy.domain.widget.data

import android.os.Parcel
import android.os.Parcelable

data class WidgetInfoList(
    val widgetInfoList: List<WidgetInfo>
) : Parcelable, List<WidgetInfo> by widgetInfoList {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(widgetInfoList.size)
        widgetInfoList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    class WidgetInfoListCreator : Parcelable.Creator<WidgetInfoList> {
        override fun newArray(size: Int): Array<WidgetInfoList?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): WidgetInfoList {
            val size = parcel.readInt()
            val list = ArrayList<WidgetInfo>(size)
            for (i in 0 until size) {
                // Reads exactly the count that writeToParcel wrote, so three entries arrive as 3
                // followed by three WidgetInfo blocks.
                list.add(WidgetInfo.CREATOR.createFromParcel(parcel))
            }
            return WidgetInfoList(list)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetInfoList> = WidgetInfoListCreator()
    }
}
