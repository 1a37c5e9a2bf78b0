/*
 * Holds a postal address as six nullable strings and makes it Parcelable; it is also the nested
 * address inside AccountStatementConfiguration's parcel.
 */
package com.melsavia.bankpocztowy.domain.account.data

import android.os.Parcel
import android.os.Parcelable

data class PostalAddress(
        val aptNbr: String?,
        val city: String?,
        val country: String?,
        val homeNbr: String?,
        val postalCode: String?,
        val street: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Strings are written without presence flags since writeString stores null directly; the six
    // must stay in the order createFromParcel reads them.
    parcel.writeString(aptNbr)
    parcel.writeString(city)
    parcel.writeString(country)
    parcel.writeString(homeNbr)
    parcel.writeString(postalCode)
    parcel.writeString(street)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PostalAddress> = object : Parcelable.Creator<PostalAddress> {
      override fun createFromParcel(parcel: Parcel): PostalAddress {
        // Arguments map positionally to the constructor, so the read order must equal both the
        // write order and the parameter order.
        return PostalAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<PostalAddress?> {
        return arrayOfNulls(size)
      }
    }
  }

}
