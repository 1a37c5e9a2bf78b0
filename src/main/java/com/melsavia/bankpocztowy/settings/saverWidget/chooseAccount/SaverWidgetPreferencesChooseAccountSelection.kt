/*
 * Wraps a list of WidgetSelectSaving so it is both a List, by delegation, and a Parcelable. This
 * lets a selection travel through a Bundle as one value. The size is written first, then each
 * item, and CREATOR reads them back in the same order.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving

data class SaverWidgetPreferencesChooseAccountSelection(val selection: List<WidgetSelectSaving>) : List<WidgetSelectSaving> by selection,
  Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The count comes first so createFromParcel knows how many items to read, for example 3 then
    // three items.
    out.writeInt(selection.size)
    selection.forEach { item ->
      out.writeParcelable(item, flags)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SaverWidgetPreferencesChooseAccountSelection> =
      object : Parcelable.Creator<SaverWidgetPreferencesChooseAccountSelection> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) =
          SaverWidgetPreferencesChooseAccountSelection(MutableList(parcel.readInt()) {
            @Suppress("DEPRECATION")
            parcel.readParcelable<WidgetSelectSaving>(SaverWidgetPreferencesChooseAccountSelection::class.java.classLoader)
          } as List<WidgetSelectSaving>)

        override fun newArray(size: Int) = arrayOfNulls<SaverWidgetPreferencesChooseAccountSelection>(size)
      }
  }
}
