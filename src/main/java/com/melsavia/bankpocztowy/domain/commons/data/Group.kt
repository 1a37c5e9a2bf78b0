/*
 * Lists the feature groups and passes each one through an Android Parcel as its constant name.
 * `writeToParcel` stores that name, and `CREATOR` turns the string back into the constant with
 * `valueOf`.
 */
package com.melsavia.bankpocztowy.domain.commons.data

import android.os.Parcel
import android.os.Parcelable

enum class Group: Parcelable {
    ACCOUNT,
    CARD,
    DASHBOARD,
    DEPOSIT,
    LOAN,
    OFFER,
    TRANSFER;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class GroupParcelCreator : Parcelable.Creator<Group> {
        /**
         * Reading a name that matches no constant makes `valueOf` throw.
         */
        override fun createFromParcel(parcel: Parcel) = Group.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Group>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = GroupParcelCreator()
    }
}
