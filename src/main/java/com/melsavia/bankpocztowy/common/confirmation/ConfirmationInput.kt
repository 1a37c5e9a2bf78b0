/*
 * Describes a confirmation screen's kind, optional texts and button titles, and can travel in a
 * Parcel or through Java serialization. Each Type carries the drawable shown for it. writeToParcel
 * and createFromParcel must stay in step: the type is written by its enum name, then the four
 * optional strings follow in a fixed order that reading repeats exactly.
 */
package com.melsavia.bankpocztowy.common.confirmation

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import pl.envelobank.aplikacja.R

data class ConfirmationInput(
    val type: Type,
    val header: String? = null,
    val description: String? = null,
    val firstButtonTitle: String? = null,
    val secondButtonTitle: String? = null
) : Parcelable, Serializable {

    enum class Type(val imageResource: Int) {
        SUCCESS(R.drawable.ic_accept),
        WARNING(R.drawable.warning),
        FAILURE(R.drawable.ic_confirmation_negative)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by name, so reordering the enum leaves parcelled values valid, but renaming a
        // constant does not.
        dest.writeString(type.name)
        dest.writeString(header)
        dest.writeString(description)
        dest.writeString(firstButtonTitle)
        dest.writeString(secondButtonTitle)
    }

    class Creator : Parcelable.Creator<ConfirmationInput> {
        override fun createFromParcel(source: Parcel): ConfirmationInput {
            // Type.valueOf throws if the parcel holds no string or a name that no constant
            // matches. The nullable strings are then read back in write order.
            return ConfirmationInput(
                type = Type.valueOf(source.readString()!!),
                header = source.readString(),
                description = source.readString(),
                firstButtonTitle = source.readString(),
                secondButtonTitle = source.readString()
            )
        }

        override fun newArray(size: Int): Array<ConfirmationInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationInput> = Creator()
    }

}
