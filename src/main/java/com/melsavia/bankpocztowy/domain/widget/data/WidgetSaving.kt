/*
 * WidgetSaving is a snapshot of a savings product, made of nullable fields, that can travel
 * through an Android Parcel using hand-written serialization. writeToParcel writes every field in
 * declaration order. The private constructor reads them back in exactly that order, and the
 * CREATOR companion calls it when a parcel is unpacked. The writer and reader share no state other
 * than the parcel's read position, so the two sequences must stay in lockstep. A field added,
 * removed or reordered in one place but not the other shifts every later read onto the wrong
 * bytes.
 */
package com.melsavia.bankpocztowy.domain.widget.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountState
import com.melsavia.bankpocztowy.domain.account.data.AccountStatementConfiguration
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.account.data.Overdraft
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.cards.debit.DebitCard
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.AimSaving
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.domain.transfer.AccountTransferFee
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import java.math.BigDecimal
import java.util.Date

/**
 * Every property is nullable, so a missing value survives a round trip as null rather than a
 * default. Equality and copy come from the data class. Parcelable is implemented by hand below.
 */
data class WidgetSaving(
    val offerId: String?,
    val currencyCode: String?,
    val name: String?,
    val productId: String?,
    val productType: ProductType?,
    val status: ProductStatus?,
    val role: ProductRole?,
    val balance: Amount?,
    val aim: AimSaving?,
    val blockadeFundAvailable: Boolean?,
    val debitCards: List<DebitCard>?,
    val companyId: String?,
    val coOwnersNames: List<String>?,
    val features: List<AttributeFeature>?,
    val funds: Amount?,
    val hold: Amount?,
    val holdOnAccount: Boolean?,
    val illegalDebitRate: BigDecimal?,
    val interestRate: BigDecimal?,
    val latestOperations: List<OperationData>?,
    val mainAccount: Boolean?,
    val number: String?,
    val overdraft: Overdraft?,
    val overdraftOfferId: String?,
    val overdueFee: Amount?,
    val owner: String?,
    val partialHoldOnAccount: Boolean?,
    val postOfficeBalanceStatement: Boolean?,
    val preauth: Amount?,
    val representativesNames: List<String>?,
    val statutoryRepresentativesNames: List<String>?,
    val salariedNames: List<String>?,
    val standingOrderAvailable: Boolean?,
    val startDate: Date?,
    val statementConfiguration: AccountStatementConfiguration?,
    val transferFees: List<AccountTransferFee>?,
    val accountType: AccountType?,
    val state: AccountState?,
    val amountThresholdInterests: List<InterestThresholdData>?,
    val vatAccount: AccountData?,
    val accountHolder: String?,
    val userRole: ProductRole?
): Parcelable {

    // Reads one value per constructor argument in the same order writeToParcel writes them. For
    // flagged fields, the first readInt consumes the presence flag: 0 yields null and reads
    // nothing more, while any other value reads the payload that follows. Enums are rebuilt with
    // valueOf from their stored name, so a name the enum lacks throws IllegalArgumentException.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else ProductStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else ProductRole.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<AimSaving>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // The element count is written right after the presence flag. A count of 0 skips the
            // loop and gives an empty list, which stays distinct from null (flag 0).
            val debitCardsSize = parcel.readInt()
            ArrayList<DebitCard>(debitCardsSize).apply {
                for (i in 0 until debitCardsSize) {
                    add(DebitCard.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else {
            // Features travel as enum names, one string per element. Each name is turned back into
            // a constant with valueOf, which throws for an unknown name.
            val attributesSize = parcel.readInt()
            val attributes = ArrayList<AttributeFeature>(attributesSize)
            for (i in 0 until attributesSize) {
                attributes.add(AttributeFeature.valueOf(parcel.readString()!!))
            }
            attributes
        },
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else {
            // This uses the same flag, count and items layout as debitCards. For example, flag 1
            // and count 2 are followed by two OperationData records read through its CREATOR.
            val latestOperationsSize = parcel.readInt()
            ArrayList<OperationData>(latestOperationsSize).apply {
                for (i in 0 until latestOperationsSize) {
                    add(OperationData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Overdraft.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else AccountStatementConfiguration.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Transfer fees follow the same layout: presence flag, count, then each fee read by
            // AccountTransferFee.CREATOR.
            val feesSize = parcel.readInt()
            ArrayList<AccountTransferFee>(feesSize).apply {
                for (i in 0 until feesSize) {
                    add(AccountTransferFee.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else AccountState.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else {
            // parcelableCreator looks up the creator for InterestThresholdData by its type,
            // instead of naming a CREATOR field directly.
            val amountThresholdInterestsSize = parcel.readInt()
            ArrayList<InterestThresholdData>(amountThresholdInterestsSize).apply {
                for (i in 0 until amountThresholdInterestsSize) {
                    add(parcelableCreator<InterestThresholdData>().createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else AccountData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProductRole.valueOf(parcel.readString()!!),
    )

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Plain strings are written with writeString and carry no presence flag. Parcel records
        // null for them itself, and readString returns it.
        parcel.writeString(offerId)
        parcel.writeString(currencyCode)
        parcel.writeString(name)
        parcel.writeString(productId)
        // Enums are stored by name after a flag of 1. The reader pairs this with valueOf, so
        // renaming a constant breaks reading parcels written before the rename.
        if (productType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(productType.name)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        if (role == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(role.name)
        }
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Amount writes its own fields inline right after the flag. The reader
            // hands the parcel straight to Amount.CREATOR at that position.
            balance.writeToParcel(parcel, flags)
        }
        if (aim == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aim.writeToParcel(parcel, flags)
        }
        if (blockadeFundAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false. So
            // false is written as 1,0 and null as just 0.
            parcel.writeInt(if (blockadeFundAvailable) 1 else 0)
        }
        if (debitCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many records to read and can
            // presize its ArrayList.
            parcel.writeInt(debitCards.size)
            for (item in debitCards) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(companyId)
        // writeStringList handles null on its own. It is read back with createStringArrayList,
        // which returns null or a list, so no separate flag is written.
        parcel.writeStringList(coOwnersNames)
        if (features == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(features.size)
            // Only the constant's name is written per feature, mirroring the valueOf loop in the
            // constructor.
            for (feature in features) {
                parcel.writeString(feature.name)
            }
        }
        if (funds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            funds.writeToParcel(parcel, flags)
        }
        if (hold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hold.writeToParcel(parcel, flags)
        }
        if (holdOnAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (holdOnAccount) 1 else 0)
        }
        // Both rates go through Java serialization, which accepts null. The reader casts
        // readSerializable to BigDecimal?.
        parcel.writeSerializable(illegalDebitRate)
        parcel.writeSerializable(interestRate)
        if (latestOperations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(latestOperations.size)
            for (item in latestOperations) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (mainAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mainAccount) 1 else 0)
        }
        // The account number is a plain string, so it is written without a flag between the
        // mainAccount Boolean and the overdraft block.
        parcel.writeString(number)
        if (overdraft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overdraft.writeToParcel(parcel, flags)
        }
        parcel.writeString(overdraftOfferId)
        if (overdueFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overdueFee.writeToParcel(parcel, flags)
        }
        parcel.writeString(owner)
        // These two Booleans are written back to back, each as flag plus value. The reader
        // consumes them in the same order.
        if (partialHoldOnAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (partialHoldOnAccount) 1 else 0)
        }
        if (postOfficeBalanceStatement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (postOfficeBalanceStatement) 1 else 0)
        }
        if (preauth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preauth.writeToParcel(parcel, flags)
        }
        // Three string lists are written consecutively and read back by three consecutive
        // createStringArrayList calls in the constructor.
        parcel.writeStringList(representativesNames)
        parcel.writeStringList(statutoryRepresentativesNames)
        parcel.writeStringList(salariedNames)
        if (standingOrderAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (standingOrderAvailable) 1 else 0)
        }
        // startDate is serialized like the rates and read back as Date?.
        parcel.writeSerializable(startDate)
        if (statementConfiguration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statementConfiguration.writeToParcel(parcel, flags)
        }
        if (transferFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This uses the same count-then-items layout as debitCards and latestOperations, with
            // each fee writing itself.
            parcel.writeInt(transferFees.size)
            for (item in transferFees) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (accountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountType.name)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(state.name)
        }
        if (amountThresholdInterests == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count and each item's own serialization are read back through the
            // parcelableCreator lookup for InterestThresholdData.
            parcel.writeInt(amountThresholdInterests.size)
            for (item in amountThresholdInterests) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The VAT account is the last nested Parcelable. It is read by AccountData.CREATOR after
        // its flag.
        if (vatAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vatAccount.writeToParcel(parcel, flags)
        }
        // accountHolder is an unflagged string, matching the readString just before the final
        // argument in the constructor.
        parcel.writeString(accountHolder)
        if (userRole == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // userRole is the last value in the stream. Anything appended after it must also be
            // read after the userRole argument.
            parcel.writeString(userRole.name)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors needing special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the deserializer through a static field named CREATOR. Naming the companion
    // CREATOR makes Kotlin expose it under that name.
    companion object CREATOR : Parcelable.Creator<WidgetSaving> {
        /**
         * This delegates to the private constructor, which reads from the parcel's current
         * position onward.
         */
        override fun createFromParcel(parcel: Parcel): WidgetSaving {
            return WidgetSaving(parcel)
        }

        /**
         * This supplies the typed array Android needs when it unparcels an array of these objects.
         * All slots start as null.
         */
        override fun newArray(size: Int): Array<WidgetSaving?> {
            return arrayOfNulls(size)
        }
    }
}
