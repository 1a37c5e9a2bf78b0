/*
 * Holds one bank account's attributes as an immutable value and moves it between Android
 * components as a Parcel. writeToParcel writes every field in declaration order, and
 * AccountDataCreator.createFromParcel reads them back in the same order with the same encodings,
 * so the two methods form one format that must change together. Nullable values are prefixed by an
 * int presence marker, enums travel by constant name, lists as a count followed by elements, and
 * nested objects through their own parcel code, including a nested AccountData for vatAccount. The
 * companion's CREATOR is where Android looks to rebuild instances.
 */
package com.melsavia.bankpocztowy.domain.account.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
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
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Most fields are nullable so a partly filled account can exist; name, accountId, number, owner,
 * status and mainAccount are required, and the parcel reader throws instead of building an object
 * when one of those strings or the status name comes back null.
 */
data class AccountData(
        val currencyCode: String?,
        val name: String,
        val accountId: String,
        val productType: ProductType?,
        val status: ProductStatus,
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
        val mainAccount: Boolean,
        val number: String,
        val overdraft: Overdraft?,
        val overdraftOfferId: String?,
        val overdueFee: Amount?,
        val owner: String,
        val partialHoldOnAccount: Boolean?,
        val postOfficeBalanceStatement: Boolean?,
        val preauth: Amount?,
        val representativesNames: List<String>?,
        val statutoryRepresentativesNames: List<String>?,
        val salariedNames : List<String>?,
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

) : Parcelable, Serializable {

    // Builds a lightweight account from four values. The amount is stored as funds, not balance.
    // Status and role get their UNKNOWN entries and mainAccount is false. Every other nullable
    // field is null, so code reading balance, owners or cards from such an account gets null.
    constructor(name: String, accountId: String, amount: Amount?, number: String) : this(
            currencyCode = null,
            name = name,
            accountId = accountId,
            productType = null,
            status = ProductStatus.UNKNOWN,
            role = ProductRole.UNKNOWN,
            balance = null,
            aim = null,
            blockadeFundAvailable = null,
            debitCards = null,
            companyId = null,
            coOwnersNames = null,
            features = null,
            funds = amount,
            hold = null,
            holdOnAccount = null,
            illegalDebitRate = null,
            interestRate = null,
            latestOperations = null,
            mainAccount = false,
            number = number,
            overdraft = null,
            overdraftOfferId = null,
            overdueFee = null,
            owner = "",
            partialHoldOnAccount = null,
            postOfficeBalanceStatement = null,
            preauth = null,
            representativesNames = null,
            statutoryRepresentativesNames = null,
            salariedNames = null,
            standingOrderAvailable = null,
            startDate = null,
            statementConfiguration = null,
            transferFees = null,
            accountType = null,
            state = null,
            amountThresholdInterests = null,
            vatAccount = null,
            accountHolder = null,
            userRole = null
    )

    // Returns 0, declaring no special contents such as file descriptors in this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // For each nullable non-string value it first writes 1 or 0 as a presence marker, and writes
    // the value only after a 1. For example, a null productType costs one int, while a present one
    // writes 1 and then its name. Strings, string lists and Serializable values skip the marker
    // because Parcel encodes their null itself. Any reordering or added field here must be
    // mirrored in createFromParcel.
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(this.currencyCode)
        outParcel.writeString(this.name)
        outParcel.writeString(this.accountId)
        // Enums are stored by constant name and restored with valueOf, so writer and reader must
        // see the same constant names.
        if (this.productType == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeString(this.productType.name)
        }
        // status is non-null, so it is written without a marker and the reader reads the string
        // directly.
        outParcel.writeString(this.status.name)
        if (this.role == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeString(this.role.name)
        }
        // Amount writes itself here; the reader restores it with Amount.CREATOR, which must
        // consume exactly what this call writes.
        if (this.balance == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            balance.writeToParcel(outParcel, flags)
        }
        if (this.aim == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.aim.writeToParcel(outParcel, flags)
        }
        // Nullable booleans take two ints, the marker and then 1 or 0. For example, true becomes
        // 1,1, false becomes 1,0 and null is just 0.
        if (this.blockadeFundAvailable == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(if (this.blockadeFundAvailable) 1 else 0)
        }
        // Lists use marker, size, then each element. Two cards write 1, 2, card, card; an empty
        // list writes 1, 0; null writes only 0. The reader relies on the size to know how many
        // elements to consume.
        if (this.debitCards == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(this.debitCards.size)
            for (i in this.debitCards.indices)
                this.debitCards[i].writeToParcel(outParcel, flags)
        }
        outParcel.writeString(this.companyId)
        // writeStringList encodes null on its own and createStringArrayList returns null for it,
        // so no marker is needed.
        outParcel.writeStringList(this.coOwnersNames)
        if (this.features == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(this.features.size)
            for (i in this.features.indices)
                // Each feature is written as its constant name, one string per element.
                outParcel.writeString(this.features[i].name)
        }
        if (this.funds == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.funds.writeToParcel(outParcel, flags)
        }
        if (this.hold == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.hold.writeToParcel(outParcel, flags)
        }
        if (this.holdOnAccount == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(if (this.holdOnAccount) 1 else 0)
        }
        // BigDecimal and Date go through Java serialization, which also encodes null, so
        // readSerializable can hand back null for these fields.
        outParcel.writeSerializable(this.illegalDebitRate)
        outParcel.writeSerializable(this.interestRate)
        if (this.latestOperations == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(this.latestOperations.size)
            for (i in this.latestOperations.indices)
                this.latestOperations[i].writeToParcel(outParcel, flags)
        }
        // mainAccount is non-null and written as a single int with no marker.
        outParcel.writeInt(if (this.mainAccount) 1 else 0)
        outParcel.writeString(this.number)
        if (this.overdraft == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.overdraft.writeToParcel(outParcel, flags)
        }
        outParcel.writeString(this.overdraftOfferId)
        if (this.overdueFee == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.overdueFee.writeToParcel(outParcel, flags)
        }
        outParcel.writeString(this.owner)
        if (this.partialHoldOnAccount == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(if (this.partialHoldOnAccount) 1 else 0)
        }
        if (this.postOfficeBalanceStatement == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(if (this.postOfficeBalanceStatement) 1 else 0)
        }
        if (this.preauth == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.preauth.writeToParcel(outParcel, flags)
        }
        outParcel.writeStringList(this.representativesNames)
        outParcel.writeStringList(this.statutoryRepresentativesNames)
        outParcel.writeStringList(this.salariedNames)
        if (this.standingOrderAvailable == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(if (this.standingOrderAvailable) 1 else 0)
        }
        outParcel.writeSerializable(this.startDate)
        if (this.statementConfiguration == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.statementConfiguration.writeToParcel(outParcel, flags)
        }
        if (this.transferFees == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(this.transferFees.size)
            // Same size-then-elements layout as the other lists, iterated directly instead of by
            // index.
            for (transferFees in this.transferFees)
                transferFees.writeToParcel(outParcel, flags)
        }
        if (this.accountType == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeString(this.accountType.name)
        }
        if (this.state == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeString(this.state.name)
        }
        if (this.amountThresholdInterests == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeInt(this.amountThresholdInterests.size)
            for (i in this.amountThresholdInterests.indices)
                this.amountThresholdInterests[i].writeToParcel(outParcel, flags)
        }
        // The nested VAT account is written by a recursive call, so its whole field sequence sits
        // inline at this point in the parcel.
        if (this.vatAccount == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            this.vatAccount.writeToParcel(outParcel, flags)
        }
        outParcel.writeString(this.accountHolder)
        if (this.userRole == null)
            outParcel.writeInt(0)
        else {
            outParcel.writeInt(1)
            outParcel.writeString(this.userRole.name)
        }
    }

    // Rebuilds accounts written by writeToParcel. Each local holds one constructor argument and is
    // read at the position where it was written.
    class AccountDataCreator : Parcelable.Creator<AccountData> {

        /**
         * Reading follows the writer step for step, and one missed or extra read shifts every
         * later value onto the wrong bytes. Required strings are unwrapped with !!, so a null
         * there throws NullPointerException.
         */
        override fun createFromParcel(input: Parcel): AccountData {
            val CurrencyCode = input.readString()
            val Name = input.readString()
            val AccountId = input.readString()
            // A 0 marker yields null without reading further. Any other marker is followed by the
            // constant name, and valueOf throws IllegalArgumentException for a name not in the
            // enum.
            val ProductType: ProductType? = if (input.readInt() == 0) null else com.melsavia.bankpocztowy.domain.product.data.ProductType.valueOf(input.readString()!!)
            val Status = com.melsavia.bankpocztowy.domain.product.data.ProductStatus.valueOf(input.readString()!!)
            val Role: com.melsavia.bankpocztowy.domain.product.data.ProductRole? = if (input.readInt() == 0) null else com.melsavia.bankpocztowy.domain.product.data.ProductRole.valueOf(input.readString()!!)
            val Balance: Amount? = if (input.readInt() == 0) null else Amount.CREATOR.createFromParcel(input)
            // AimSaving is read through kotlinx.parcelize's parcelableCreator, which supplies that
            // class's generated creator. It must read exactly what aim.writeToParcel wrote.
            val Aim: AimSaving? = if (input.readInt() == 0) null else parcelableCreator<AimSaving>().createFromParcel(input)
            // Two reads, the marker and then the value, where any nonzero int means true.
            val BlockadeFundAvailable: Boolean? = if (input.readInt() == 0) null else input.readInt() != 0
            var DebitCards: ArrayList<DebitCard>? = null
            // The list is pre-sized from the count read just before its elements, then filled by a
            // loop that reads exactly that many.
            if (input.readInt() != 0) {
                val size = input.readInt()
                DebitCards = ArrayList(size)
                for (i in 0 until size)
                    DebitCards.add(DebitCard.CREATOR.createFromParcel(input))
            }
            val CompanyId = input.readString()
            // Null when the writer stored a null list.
            val CoOwnersNames = input.createStringArrayList()
            var Features: ArrayList<AttributeFeature>? = null
            if (input.readInt() != 0) {
                val size = input.readInt()
                Features = ArrayList(size)
                for (i in 0 until size)
                    Features.add(AttributeFeature.valueOf(input.readString()!!))
            }
            val Funds: Amount? = if (input.readInt() == 0) null else Amount.CREATOR.createFromParcel(input)
            val Hold: Amount? = if (input.readInt() == 0) null else Amount.CREATOR.createFromParcel(input)
            val HoldOnAccount: Boolean? = if (input.readInt() == 0) null else input.readInt() != 0
            // The cast lets null through and throws ClassCastException if the deserialized object
            // is of another type.
            val IllegalDebitRate = input.readSerializable() as BigDecimal?
            val InterestRate = input.readSerializable() as BigDecimal?
            var LatestOperations: ArrayList<OperationData>? = null
            if (input.readInt() != 0) {
                val size = input.readInt()
                LatestOperations = ArrayList(size)
                for (i in 0 until size)
                    LatestOperations.add(OperationData.CREATOR.createFromParcel(input))
            }
            // No marker precedes mainAccount, matching the writer.
            val MainAccount = input.readInt() != 0
            val Number = input.readString()
            val Overdraft: Overdraft? = if (input.readInt() == 0) null else com.melsavia.bankpocztowy.domain.account.data.Overdraft.CREATOR.createFromParcel(input)
            val OverdraftOfferId = input.readString()
            val OverdueFee: Amount? = if (input.readInt() == 0) null else Amount.CREATOR.createFromParcel(input)
            val Owner = input.readString()
            val PartialHoldOnAccount: Boolean? = if (input.readInt() == 0) null else input.readInt() != 0
            val PostOfficeBalanceStatement: Boolean? = if (input.readInt() == 0) null else input.readInt() != 0
            val Preauth: Amount? = if (input.readInt() == 0) null else Amount.CREATOR.createFromParcel(input)
            val RepresentativesNames = input.createStringArrayList()
            val StatutoryRepresentativesNames = input.createStringArrayList()
            val salariedNames = input.createStringArrayList()
            val StandingOrderAvailable: Boolean? = if (input.readInt() == 0) null else input.readInt() != 0
            // Restored by Java deserialization, the same way as the two rates.
            val StartDate = input.readSerializable() as Date?
            val StatementConfiguration: com.melsavia.bankpocztowy.domain.account.data.AccountStatementConfiguration? = if (input.readInt() == 0) null else com.melsavia.bankpocztowy.domain.account.data.AccountStatementConfiguration.CREATOR.createFromParcel(input)
            var TransferFees: ArrayList<AccountTransferFee>? = null
            if (input.readInt() != 0) {
                val size = input.readInt()
                TransferFees = ArrayList(size)
                for (i in 0 until size)
                    TransferFees.add(AccountTransferFee.CREATOR.createFromParcel(input))
            }
            val accountType: AccountType? = if (input.readInt() == 0) null else AccountType.valueOf(input.readString()!!)
            val state: AccountState? = if (input.readInt() == 0) null else AccountState.valueOf(input.readString()!!)
            var amountThresholdInterests: ArrayList<InterestThresholdData>? = null
            if (input.readInt() != 0) {
                val size = input.readInt()
                amountThresholdInterests = ArrayList(size)
                for (i in 0 until size)
                    amountThresholdInterests.add(parcelableCreator<InterestThresholdData>().createFromParcel(input))
            }
            // Recurses into this same creator to rebuild the nested VAT account. The recursion
            // ends at the first nested account whose marker is 0.
            val vatAccount: AccountData? = if (input.readInt() == 0) null else com.melsavia.bankpocztowy.domain.account.data.AccountData.CREATOR.createFromParcel(input)
            val accountHolder = input.readString()
            val userRole: ProductRole? = if (input.readInt() == 0) null else com.melsavia.bankpocztowy.domain.product.data.ProductRole.valueOf(input.readString()!!)
            // Arguments are positional and follow the primary constructor's order, so reordering
            // the class parameters requires reordering this list too.
            return AccountData(CurrencyCode, Name!!, AccountId!!, ProductType, Status, Role, Balance, Aim, BlockadeFundAvailable, DebitCards, CompanyId, CoOwnersNames, Features, Funds, Hold, HoldOnAccount, IllegalDebitRate, InterestRate, LatestOperations, MainAccount, Number!!, Overdraft, OverdraftOfferId, OverdueFee, Owner!!, PartialHoldOnAccount, PostOfficeBalanceStatement, Preauth, RepresentativesNames, StatutoryRepresentativesNames, salariedNames, StandingOrderAvailable, StartDate, StatementConfiguration, TransferFees, accountType, state, amountThresholdInterests, vatAccount, accountHolder, userRole)
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<com.melsavia.bankpocztowy.domain.account.data.AccountData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountData> = AccountDataCreator()
    }
}
