/*
 * Holds an account's overdraft amounts, interest rate and repay date and makes them Parcelable.
 * Fields are written and read in declaration order. Each Amount goes through a presence flag and
 * Amount's own parcel methods, while the BigDecimal rate and the Date use Java serialization,
 * which carries null without a flag. Reader and writer must stay in step field by field, since one
 * mismatch shifts every later read.
 */
package com.melsavia.bankpocztowy.domain.account.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import java.math.BigDecimal
import java.util.Date

data class Overdraft(
        val arrears: Amount?,
        val interestRate: BigDecimal?,
        val interestRateAmount: Amount?,
        val left: Amount?,
        val overdraft: Amount?,
        val repayDate: Date?,
        val spend: Amount?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  // Nullable amounts are preceded by a presence flag (0 = absent, 1 = present)
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (arrears != null) 1 else 0)
    arrears?.writeToParcel(parcel, flags)
    // writeSerializable handles null itself, so interestRate needs no flag; on read,
    // readSerializable returns null and the cast to BigDecimal? accepts it.
    parcel.writeSerializable(interestRate)
    parcel.writeInt(if (interestRateAmount != null) 1 else 0)
    interestRateAmount?.writeToParcel(parcel, flags)
    parcel.writeInt(if (left != null) 1 else 0)
    left?.writeToParcel(parcel, flags)
    parcel.writeInt(if (this.overdraft != null) 1 else 0)
    this.overdraft?.writeToParcel(parcel, flags)
    // Written between the overdraft and spend amounts, so it is read back at that same spot.
    parcel.writeSerializable(repayDate)
    parcel.writeInt(if (spend != null) 1 else 0)
    spend?.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Overdraft> = object : Parcelable.Creator<Overdraft> {
      override fun createFromParcel(parcel: Parcel): Overdraft {
        return Overdraft(
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    // Flag 1 means an Amount follows; Amount.CREATOR reads what
                    // Amount.writeToParcel wrote, which leaves the position at interestRate.
                    Amount.CREATOR.createFromParcel(parcel)
                  }
                },
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    Amount.CREATOR.createFromParcel(parcel)
                  }
                },
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    Amount.CREATOR.createFromParcel(parcel)
                  }
                },
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    Amount.CREATOR.createFromParcel(parcel)
                  }
                },
                parcel.readSerializable() as Date?,
                parcel.readInt().let {
                  if (it == 0) {
                    null
                  } else {
                    Amount.CREATOR.createFromParcel(parcel)
                  }
                }
        )
      }

      override fun newArray(size: Int): Array<Overdraft?> {
        return arrayOfNulls(size)
      }
    }
  }

}
