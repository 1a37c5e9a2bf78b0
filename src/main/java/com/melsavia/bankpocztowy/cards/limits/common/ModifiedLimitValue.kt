/*
 * Represents one card limit value, with a mutable name and value plus a code, an optional parent
 * code, a limit form and a modifiable flag, usable with Moshi JSON, Java serialization and Android
 * parceling. Equality and hashing cover all six properties. Parceling writes the form as its enum
 * name and the flag as an int, and the nested creator reads them back in the same order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ModifiedLimitValue(
    var name: String,
    var value: String,
    val code: String,
    val parentCode: String?,
    val form: CardLimitsForm,
    val modifiable: Boolean
) : Serializable, Parcelable {

    /**
     * name and value are mutable yet take part in equality, so changing them changes which objects
     * this one equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifiedLimitValue) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (code != other.code) return false
        if (parentCode != other.parentCode) return false
        if (form != other.form) return false
        if (modifiable != other.modifiable) return false

        return true
    }

    /**
     * Because name and value feed the hash, changing them while the object sits in a hash-based
     * set or map key leaves it filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (parentCode?.hashCode() ?: 0)
        result = 31 * result + form.hashCode()
        // The flag contributes 1 for true and 0 for false.
        result = 31 * result + (if (modifiable) 1 else 0)
        return result
    }

    override fun toString(): String =
        "ModifiedLimitValue(name=$name, value=$value, code=$code, parentCode=$parentCode, form=$form, modifiable=$modifiable)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is name, value, code, parentCode, form name, flag; createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(name)
        out.writeString(value)
        out.writeString(code)
        out.writeString(parentCode)
        out.writeString(form.name)
        out.writeInt(if (modifiable) 1 else 0)
    }

    class ModifiedLimitValueCreator : Parcelable.Creator<ModifiedLimitValue> {
        /**
         * name, value and code are forced non-null, and valueOf throws IllegalArgumentException
         * when the stored name matches no CardLimitsForm constant, for example after a constant is
         * renamed.
         */
        override fun createFromParcel(parcel: Parcel): ModifiedLimitValue {
            return ModifiedLimitValue(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                CardLimitsForm.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<ModifiedLimitValue?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifiedLimitValue> = ModifiedLimitValueCreator()
    }
}
