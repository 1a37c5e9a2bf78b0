/*
 * Holds one card limit change (an optional amount, an optional number, a required code and an
 * optional parent code) so it can be read from JSON by Moshi and passed between Android components
 * as a Parcelable. Value equality covers all four properties. Parceling writes and reads the
 * fields in one fixed order through the nested creator, which is published as the static CREATOR
 * field.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ModifiedCardLimit(
    val amount: MoshiAmount? = null,
    val number: String? = null,
    val code: String,
    val parentCode: String?
) : Parcelable {

    /**
     * Two instances are equal only when amount, number, code and parentCode all match, with null
     * matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifiedCardLimit) return false

        if (amount != other.amount) return false
        if (number != other.number) return false
        if (code != other.code) return false
        if (parentCode != other.parentCode) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme over the same four properties as equals, with a null
     * property counting as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0

        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + code.hashCode()
        result = 31 * result + (parentCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ModifiedCardLimit(amount=$amount, number=$number, code=$code, parentCode=$parentCode)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order amount, number, code, parentCode must stay in step with createFromParcel,
     * because a Parcel has no field names.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(amount, flag)
        out.writeString(number)
        out.writeString(code)
        out.writeString(parentCode)
    }

    class ModifiedCardLimitCreator : Parcelable.Creator<ModifiedCardLimit> {
        /**
         * Reads back in the write order; code is forced non-null, so a parcel carrying a null code
         * throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): ModifiedCardLimit {
            return ModifiedCardLimit(
                parcel.readParcelable<MoshiAmount>(
                    ModifiedCardLimit::class.java.classLoader
                ),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModifiedCardLimit?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifiedCardLimit> = ModifiedCardLimitCreator()
    }
}
