/*
 * Navigation-argument data for the result fragment: whether the result is a success, a header
 * text, and description and button string resources. It implements Parcelable by hand so it can
 * travel in a navigation Bundle.
 */
package com.melsavia.bankpocztowy.resultScreens.navigation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class NavigationResultData(
    val isSuccess: Boolean,
    val headerText: CharSequence,
    @StringRes val descriptionText: Int,
    @StringRes val buttonText: Int
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused", "SpellCheckingInspection")
        val CREATOR: Parcelable.Creator<NavigationResultData> = object : Parcelable.Creator<NavigationResultData> {
            override fun newArray(size: Int): Array<NavigationResultData?> = arrayOfNulls(size)

            // Fields are read in the same order writeToParcel writes them. The boolean travels as
            // an int, and any non-zero value reads back as true.
            override fun createFromParcel(source: Parcel) =
                NavigationResultData(source.readInt() != 0, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), source.readInt(), source.readInt())
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSuccess) 1 else 0)
        // The header is written through TextUtils so that a styled CharSequence keeps its spans
        // across the parcel.
        TextUtils.writeToParcel(headerText, dest, flags)
        dest.writeInt(descriptionText)
        dest.writeInt(buttonText)
    }

}
