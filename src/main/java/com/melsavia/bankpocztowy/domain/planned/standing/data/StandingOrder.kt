/*
 * StandingOrder holds the details of one standing order and can be passed through an Android
 * Parcel. writeToParcel writes every field in declaration order. Each nullable field of a
 * non-string type is written as an int presence flag (0 for null, 1 for present), followed by its
 * value when present. CREATOR.createFromParcel reads the same sequence back in the same order,
 * straight into the constructor. A change to the fields or their order must therefore be made in
 * both methods.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import java.util.Date

/**
 * Only productId, standingOrderId and status are non-null; every other property may be absent.
 */
data class StandingOrder(
    val amount: Amount?,
    val beneficiary: String?,
    val beneficiaryAccount: String?,
    val beneficiaryAddress: String?,
    val canCreateSuspension: Boolean?,
    val canDeleteSuspension: Boolean?,
    val canModifySuspension: Boolean?,
    val deletable: Boolean?,
    val startDate: Date?,
    val endDate: Date?,
    val freeDayOption: FreeDayOption?,
    val frequency: Int?,
    val frequencyType: FrequencyType?,
    val modifiable: Boolean?,
    val nextRealizationDate: Date?,
    val principalAccount: String?,
    val principalAccountName: String?,
    val productId: String,
    val registrationDate: Date?,
    val standingOrderId: String,
    val status: StandingOrderStatus,
    val suspendFrom: Date?,
    val suspendTo: Date?,
    val title: String?,
    val type: StandingOrderType?,
    val splitPayment: SplitPayment?,
): Parcelable {

 override fun writeToParcel(parcel: Parcel, flags: Int) {
  // The reader checks this flag before calling Amount.CREATOR, so Amount's own data appears in the
  // parcel only when the flag is 1.
  if (amount == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   amount.writeToParcel(parcel, flags)
  }
  // Strings need no flag, because writeString accepts null and readString gives null back.
  parcel.writeString(beneficiary)
  parcel.writeString(beneficiaryAccount)
  parcel.writeString(beneficiaryAddress)
  // A nullable Boolean takes two ints: false is written as 1, 0, true as 1, 1, and null as a
  // single 0.
  if (canCreateSuspension == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeInt(if (canCreateSuspension) 1 else 0)
  }
  if (canDeleteSuspension == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeInt(if (canDeleteSuspension) 1 else 0)
  }
  if (canModifySuspension == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeInt(if (canModifySuspension) 1 else 0)
  }
  if (deletable == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeInt(if (deletable) 1 else 0)
  }
  // Dates go through writeSerializable, which records null itself, so they carry no presence flag.
  parcel.writeSerializable(startDate)
  parcel.writeSerializable(endDate)
  if (freeDayOption == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   // The enum is stored by its constant name; the reader passes that name to valueOf, which throws
   // on a name that is not one of the constants.
   parcel.writeString(freeDayOption.name)
  }
  if (frequency == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeInt(frequency)
  }
  if (frequencyType == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeString(frequencyType.name)
  }
  if (modifiable == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeInt(if (modifiable) 1 else 0)
  }
  parcel.writeSerializable(nextRealizationDate)
  parcel.writeString(principalAccount)
  parcel.writeString(principalAccountName)
  parcel.writeString(productId)
  parcel.writeSerializable(registrationDate)
  parcel.writeString(standingOrderId)
  // status is non-null, so its name is written with no flag; the reader calls valueOf on it
  // directly.
  parcel.writeString(status.name)
  parcel.writeSerializable(suspendFrom)
  parcel.writeSerializable(suspendTo)
  parcel.writeString(title)
  if (type == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   parcel.writeString(type.name)
  }
  if (splitPayment == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   // SplitPayment writes its own fields here, and the reader hands the parcel to
   // SplitPayment.CREATOR at the same position.
   splitPayment.writeToParcel(parcel, flags)
  }
 }

 /**
  * Returning 0 declares that the parcel holds no file descriptors.
  */
 override fun describeContents(): Int {
  return 0
 }

 companion object CREATOR : Parcelable.Creator<StandingOrder> {
  /**
   * The arguments are evaluated left to right, so each read consumes the next value in write
   * order. In each conditional, the first readInt takes the presence flag and the branch reads the
   * value only if that flag is nonzero.
   */
  override fun createFromParcel(parcel: Parcel): StandingOrder {
   return StandingOrder(
        if (parcel.readInt()== 0)
        null
   else
        Amount.CREATOR.createFromParcel(parcel),
   parcel.readString(),
   parcel.readString(),
   parcel.readString(),
   if (parcel.readInt()== 0)
        null
   else
        parcel.readInt()!= 0,
   if (parcel.readInt()== 0)
        null
   else
        parcel.readInt()!= 0,
   if (parcel.readInt()== 0)
        null
   else
        parcel.readInt()!= 0,
   if (parcel.readInt()== 0)
        null
   else
        parcel.readInt()!= 0,
   parcel.readSerializable() as Date?,
   parcel.readSerializable() as Date?,
   if (parcel.readInt()== 0)
        null
   else
        FreeDayOption.valueOf(parcel.readString()!!),
   if (parcel.readInt()== 0)
        null
   else
        parcel.readInt(),
   if (parcel.readInt()== 0)
        null
   else
        FrequencyType.valueOf(parcel.readString()!!),
   if (parcel.readInt()== 0)
        null
   else
        parcel.readInt()!= 0,
   parcel.readSerializable() as Date?,
   parcel.readString(),
   parcel.readString(),
   parcel.readString()!!,
   parcel.readSerializable() as Date?,
   parcel.readString()!!,
   StandingOrderStatus.valueOf(parcel.readString()!!),
   parcel.readSerializable() as Date?,
   parcel.readSerializable() as Date?,
   parcel.readString(),
   if (parcel.readInt()== 0)
        null
   else
        StandingOrderType.valueOf(parcel.readString()!!),
   if (parcel.readInt()== 0)
        null
   else
        com.melsavia.bankpocztowy.domain.planned.standing.data.SplitPayment.CREATOR.createFromParcel(parcel)
 )
  }
  /**
   * The array is filled with nulls; the Parcel framework fills its slots afterwards.
   */
  override fun newArray(size: Int): Array<StandingOrder?> {
   return arrayOfNulls(size)
  }
 }
}
