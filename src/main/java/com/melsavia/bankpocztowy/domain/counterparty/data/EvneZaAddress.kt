/*
 * Holds a bank's address and parcels it as five nullable strings in a fixed order. `CREATOR` reads
 * them back in that same order.
 */
package com.melsavia.bankpocztowy.domain.counterparty.data

import android.os.Parcel
import android.os.Parcelable

data class EvneZaAddress(
        val bankCountry: String?,
        val bankCountryCode: String?,
        val city: String?,
        val street: String?,
        val zipCode: String?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes no presence flag or header of its own. When the address is nested, `Counterparty`
     * writes the 1 flag before calling this, so these five writes must stay in step with
     * `createFromParcel` below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCountry)
        parcel.writeString(bankCountryCode)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(zipCode)
    }

    class EvneZaAddressParcelCreator : Parcelable.Creator<EvneZaAddress> {
        override fun createFromParcel(parcel: Parcel) = EvneZaAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<EvneZaAddress>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EvneZaAddress> = EvneZaAddressParcelCreator()
    }
}
