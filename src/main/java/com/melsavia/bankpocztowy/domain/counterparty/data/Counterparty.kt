/*
 * Describes a transfer counterparty in which every field is optional, and flattens it into an
 * Android Parcel one field at a time. `writeToParcel` and `createFromParcel` must walk exactly the
 * same sequence. Plain strings go straight through. The two enums and the nested address each get
 * an int presence flag first. The three booleans become ints. Adding, removing or reordering a
 * field means changing both methods together, or every later read lands on the wrong slot.
 */
package com.melsavia.bankpocztowy.domain.counterparty.data

import android.os.Parcel
import android.os.Parcelable

data class Counterparty(
        val fullName: String? = null,
        val defaultAccount: String? = null,
        val type: CounterpartyType? = null,
        val address: String? = null,
        val id: String? = null,
        val channel: String? = null,
        val countryCode: String? = null,
        val customerIdType: CustomerIdType? = null,
        val defaultAccountBankName: String? = null,
        val defaultCurrency: String? = null,
        val defaultTitle: String? = null,
        val idNumber: String? = null,
        val key: String? = null,
        val nip: String? = null,
        val phoneNumber: String? = null,
        val shortName: String? = null,
        val swiftCode: String? = null,
        val userId: String? = null,
        val operatorCode: String? = null,
        val operatorName: String? = null,
        val defaultAccountBankAddress: EvneZaAddress? = null,
        val bim: Boolean = false,
        val isTrusted: Boolean = false,
        val telekonto: Boolean = false
) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes in constructor order, and `createFromParcel` reads by position. One extra or
         * missing write shifts every value after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(fullName)
                parcel.writeString(defaultAccount)
                // A null enum writes only 0. Otherwise the code writes 1 and then the constant's
                // name. For `type = null`, the reader sees 0, reads no string, and gives null.
                if (type == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeString(type.name)
                }
                parcel.writeString(address)
                parcel.writeString(id)
                parcel.writeString(channel)
                parcel.writeString(countryCode)
                if (customerIdType == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeString(customerIdType.name)
                }
                parcel.writeString(defaultAccountBankName)
                parcel.writeString(defaultCurrency)
                parcel.writeString(defaultTitle)
                parcel.writeString(idNumber)
                parcel.writeString(key)
                parcel.writeString(nip)
                parcel.writeString(phoneNumber)
                parcel.writeString(shortName)
                parcel.writeString(swiftCode)
                parcel.writeString(userId)
                parcel.writeString(operatorCode)
                parcel.writeString(operatorName)
                // The nested address uses the same flag scheme: either 0 alone, or 1 followed by
                // the address's five strings.
                if (defaultAccountBankAddress == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // Written inline, with no class name. It is read back through
                        // `EvneZaAddress.CREATOR` right after the 1 flag.
                        defaultAccountBankAddress.writeToParcel(parcel, flags)
                }
                // Booleans are written as 1 or 0. The reader treats any nonzero int as true, so
                // `bim = true` is written as 1 and read back as true.
                parcel.writeInt(if (bim) 1 else 0)
                parcel.writeInt(if (isTrusted) 1 else 0)
                parcel.writeInt(if (telekonto) 1 else 0)
        }

        /**
         * Rebuilds a `Counterparty` from a parcel written by `writeToParcel` above. Reading starts
         * at the parcel's current position.
         */
        class CounterpartyParcelCreator : Parcelable.Creator<Counterparty> {
                /**
                 * The arguments are positional and match both the constructor's parameter order
                 * and the write sequence. After a 1 flag, an enum name that no longer exists makes
                 * `valueOf` throw.
                 */
                override fun createFromParcel(parcel: Parcel) = Counterparty(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else CounterpartyType.valueOf(parcel.readString()!!),
                        parcel.readString(), parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else CustomerIdType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else EvneZaAddress.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<Counterparty>(size)
        }

        companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Counterparty> = CounterpartyParcelCreator()
        }
}
