/*
 * Holds one installment of a loan repayment schedule and moves it through an Android Parcel field
 * by field. writeToParcel writes the six Amount fields with each Amount's own writeToParcel and
 * writes the date as a Java Serializable. InstallmentDataCreator reads the values back in that
 * same order. The two methods must therefore change together.
 */
package com.melsavia.bankpocztowy.domain.loan.repayment.schedule

import android.os.Parcel
import android.os.Parcelable
import app.loan.schedule.LoanScheduleItem
import com.melsavia.bankpocztowy.domain.amount.Amount
import java.util.Date

data class InstallmentData(
    val amount: Amount,
    val capital: Amount,
    val capitalLeft: Amount,
    val date: Date,
    val insurance: Amount,
    val interest: Amount,
    val surcharge: Amount
) : LoanScheduleItem, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        amount.writeToParcel(out, flags)
        capital.writeToParcel(out, flags)
        capitalLeft.writeToParcel(out, flags)
        // The Date goes through Java serialization, so the creator reads it back with
        // readSerializable and a cast.
        out.writeSerializable(date)
        insurance.writeToParcel(out, flags)
        interest.writeToParcel(out, flags)
        surcharge.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentData> = InstallmentDataCreator()
    }

    class InstallmentDataCreator : Parcelable.Creator<InstallmentData> {
        /**
         * Arguments are read in constructor order, which matches the write order above. Swapping
         * any two reads would silently put one amount into the wrong field, because all six have
         * the same type.
         */
        override fun createFromParcel(parcel: Parcel) = InstallmentData(
            Amount.CREATOR.createFromParcel(parcel),
            Amount.CREATOR.createFromParcel(parcel),
            Amount.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date,
            Amount.CREATOR.createFromParcel(parcel),
            Amount.CREATOR.createFromParcel(parcel),
            Amount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<InstallmentData>(size)
    }
}
