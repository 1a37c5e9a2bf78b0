/*
 * Parcelable value that tells a confirmation screen which texts to show, which main-screen
 * fragment to return to and whether the action succeeded. equals, hashCode and toString are
 * written by hand over all six fields. writeToParcel and CREATOR must read and write the fields in
 * the same order. Any new field has to be added to all five methods.
 */
package com.melsavia.bankpocztowy.model

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity

class ConfirmationContent(
    val customTitle: String?,
    val successMessage: String?,
    val failureMessage: String?,
    val confirmationButtonTitle: String?,
    val mainScreen: MainScreenActivity.DisplayFragment?,
    val success: Boolean
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationContent) return false

        if (customTitle != other.customTitle) return false
        if (successMessage != other.successMessage) return false
        if (failureMessage != other.failureMessage) return false
        if (confirmationButtonTitle != other.confirmationButtonTitle) return false
        if (mainScreen != other.mainScreen) return false
        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        var result = customTitle?.hashCode() ?: 0
        result = 31 * result + (successMessage?.hashCode() ?: 0)
        result = 31 * result + (failureMessage?.hashCode() ?: 0)
        result = 31 * result + (confirmationButtonTitle?.hashCode() ?: 0)
        result = 31 * result + (mainScreen?.hashCode() ?: 0)
        // The boolean counts as 1 or 0, so two values differing only in success hash differently.
        result = 31 * result + (if (success) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ConfirmationContent(customTitle=$customTitle, successMessage=$successMessage, failureMessage=$failureMessage, confirmationButtonTitle=$confirmationButtonTitle, mainScreen=$mainScreen, success=$success)"
    }

    /**
     * writeString accepts null, so the four texts need no presence flag. For example, success=true
     * with mainScreen=null writes four strings, then int 0, then int 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customTitle)
        out.writeString(successMessage)
        out.writeString(failureMessage)
        out.writeString(confirmationButtonTitle)
        // The enum is stored as an int presence flag plus its name, so reordering its constants
        // keeps old parcels readable.
        if (mainScreen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(mainScreen.name)
        }
        out.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationContent> {
        override fun createFromParcel(p: Parcel) = ConfirmationContent(
            customTitle = p.readString(),
            successMessage = p.readString(),
            failureMessage = p.readString(),
            confirmationButtonTitle = p.readString(),
            mainScreen = if (p.readInt() == 0) {
                null
            } else {
                // valueOf throws if the stored name is no longer a constant, so renaming a
                // DisplayFragment entry breaks parcels written before the rename.
                MainScreenActivity.DisplayFragment.valueOf(p.readString()!!)
            },
            success = p.readInt() != 0
        )

        /**
         * The array is filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int) = kotlin.arrayOfNulls<ConfirmationContent>(size)
    }

}
