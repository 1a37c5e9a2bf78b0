/*
 * Holds a debit card's product data, linked account, permitted card operations, statuses, funds
 * and expiry as one immutable value that Android can pass through a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so
 * any change to one side must be made to the other. Nullable enums are written as an int presence
 * flag followed by the constant's name. Booleans are written as 0/1 ints, and funds uses Amount's
 * own parcel code.
 */
package com.melsavia.bankpocztowy.domain.cards.debit

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import java.util.Date

/**
 * Most fields are nullable, but the six operation and card-form flags are plain booleans and
 * always have a value.
 */
data class DebitCard(
        val currencyCode: String?,
        val name: String?,
        val productId: String?,
        val productType: ProductType?,
        val role: ProductRole?,
        val status: ProductStatus?,
        val accountName: String?,
        val accountNrb: String?,
        val accountProductId: String?,
        val activation: Boolean,
        val changePin: Boolean,
        val modifyLimits: Boolean,
        val modifyContactless: Boolean,
        val virtualCard: Boolean,
        val physicalCard: Boolean,
        val debitCardStatus: DebitCardStatus?,
        val cardGroup: CardGroup?,
        val cardStatus: CardStatus?,
        val funds: Amount?,
        val maskCardNumber: String?,
        val expireDate: Date?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(name)
        out.writeString(productId)
        // A 0 flag means null and nothing else is written. A 1 flag is followed by the enum name,
        // which the reader passes to valueOf. A name with no matching constant on the reading side
        // makes valueOf throw.
        if (productType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(productType.name)
        }
        if (role == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(role.name)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        out.writeString(accountName)
        out.writeString(accountNrb)
        out.writeString(accountProductId)
        // Each flag takes one int. For example, activation=true writes 1, and the reader treats
        // any nonzero int as true.
        out.writeInt(if (activation) 1 else 0)
        out.writeInt(if (changePin) 1 else 0)
        out.writeInt(if (modifyLimits) 1 else 0)
        out.writeInt(if (modifyContactless) 1 else 0)
        out.writeInt(if (virtualCard) 1 else 0)
        out.writeInt(if (physicalCard) 1 else 0)
        if (debitCardStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(debitCardStatus.name)
        }
        if (cardGroup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(cardGroup.name)
        }
        if (cardStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(cardStatus.name)
        }
        // After the 1 flag, Amount writes its own fields inline, and Amount.CREATOR reads them
        // from the same position. Amount's write and read must therefore use the same number of
        // values, or every later field is read out of place.
        if (funds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            funds.writeToParcel(out, flags)
        }
        out.writeString(maskCardNumber)
        // writeSerializable accepts null itself, so no presence flag is needed. The reader's cast
        // to Date? accepts the null that readSerializable then returns.
        out.writeSerializable(expireDate)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebitCard> = object : Parcelable.Creator<DebitCard> {
            // Kotlin evaluates named arguments in the order they are written, and this order
            // mirrors writeToParcel. For example, if productType was null, the first readInt
            // returns 0 and no string is read, so the next readInt is role's flag.
            override fun createFromParcel(parcel: Parcel): DebitCard {
                return DebitCard(
                        currencyCode = parcel.readString(),
                        name = parcel.readString(),
                        productId = parcel.readString(),
                        productType = if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
                        role = if (parcel.readInt() == 0) null else ProductRole.valueOf(parcel.readString()!!),
                        status = if (parcel.readInt() == 0) null else ProductStatus.valueOf(parcel.readString()!!),
                        accountName = parcel.readString(),
                        accountNrb = parcel.readString(),
                        accountProductId = parcel.readString(),
                        activation = parcel.readInt() != 0,
                        changePin = parcel.readInt() != 0,
                        modifyLimits = parcel.readInt() != 0,
                        modifyContactless = parcel.readInt() != 0,
                        virtualCard = parcel.readInt() != 0,
                        physicalCard = parcel.readInt() != 0,
                        debitCardStatus = if (parcel.readInt() == 0) null else DebitCardStatus.valueOf(parcel.readString()!!),
                        cardGroup = if (parcel.readInt() == 0) null else CardGroup.valueOf(parcel.readString()!!),
                        cardStatus = if (parcel.readInt() == 0) null else CardStatus.valueOf(parcel.readString()!!),
                        funds = if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                        maskCardNumber = parcel.readString(),
                        expireDate = parcel.readSerializable() as Date?
                )
            }

            // Returns an array of nulls with the requested length, which Parcel fills when it
            // reads typed arrays.
            override fun newArray(size: Int): Array<DebitCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
