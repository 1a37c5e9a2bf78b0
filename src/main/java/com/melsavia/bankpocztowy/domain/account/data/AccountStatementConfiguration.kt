/*
 * Holds account statement delivery settings and makes them Parcelable so they can pass between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order (email, period, pickUpType, postalAddress), because a Parcel is read sequentially
 * with no field names. The postal address is nested by delegating to PostalAddress's own parcel
 * methods.
 */
package com.melsavia.bankpocztowy.domain.account.data

import android.os.Parcel
import android.os.Parcelable

data class AccountStatementConfiguration(
        val email: String?,
        val period: AccountStatementPeriod?,
        val pickUpType: AccountStatementPickUpType?,
        val postalAddress: PostalAddress?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are preceded by a presence flag (0 = absent, 1 = present)
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // email needs no presence flag because writeString and readString carry null themselves.
    parcel.writeString(email)
    if (period == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Enums travel by constant name and are restored with valueOf, which throws if the name no
      // longer matches a constant.
      parcel.writeString(period.name)
    }
    if (pickUpType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(pickUpType.name)
    }
    // Same flag scheme as the enums, but the address writes itself into the parcel right after the
    // flag.
    parcel.writeInt(if (postalAddress != null) 1 else 0)
    postalAddress?.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountStatementConfiguration> = object : Parcelable.Creator<AccountStatementConfiguration> {
      override fun createFromParcel(parcel: Parcel): AccountStatementConfiguration {
        return AccountStatementConfiguration(
                parcel.readString(),
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    AccountStatementPeriod.valueOf(parcel.readString()!!)
                  }
                },
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    AccountStatementPickUpType.valueOf(parcel.readString()!!)
                  }
                },
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    // Must read the address at this exact position, right after its flag, so the
                    // field order matches writeToParcel.
                    PostalAddress.CREATOR.createFromParcel(parcel)
                  }
                }
        )
      }

      override fun newArray(size: Int): Array<AccountStatementConfiguration?> {
        return arrayOfNulls(size)
      }
    }
  }

}
