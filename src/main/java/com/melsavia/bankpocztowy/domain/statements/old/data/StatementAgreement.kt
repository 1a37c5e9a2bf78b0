/*
 * Hand-written Parcelable for a statement agreement id and its accepted flag. writeToParcel and
 * createFromParcel must keep the same order: the id string first, then accepted as an int, where 1
 * means true.
 */
package com.melsavia.bankpocztowy.domain.statements.old.data

import android.os.Parcel
import android.os.Parcelable

data class StatementAgreement(
    val id: String,
    val accepted: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (accepted) 1 else 0)
    }

    class StatementAgreementCreator : Parcelable.Creator<StatementAgreement> {
        override fun createFromParcel(parcel: Parcel) = StatementAgreement(
            id = parcel.readString()!!,
            accepted = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<StatementAgreement?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatementAgreement> = StatementAgreementCreator()
    }
}
